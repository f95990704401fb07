package com.ul.screen.mirroring.RK1_Ads;

/**
 * Holder for eight public string fields, each null until set.
 */
public class RK1_CustomAdModel {
    public String first,second,third,fourth,fifth,sixth,seventh,eighth;
    /**
     * The position argument is ignored.
     */
    public void setPosition(int position) {
        
    }

    public String getEighth() {
        return eighth;
    }

    public String getFourth() {
        return fourth;
    }

    public String getSeventh() {
        return seventh;
    }

    public String getThird() {
        return third;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public String getSixth() {
        return sixth;
    }

    public String getFifth() {
        return fifth;
    }


    public void setEighth(String eighth){
        this.eighth=eighth;
    }

    public void setFourth(String fourth) {
        this.fourth=fourth;
    }

    public void setSeventh(String seventh) {
        this.seventh=seventh;
    }

    public void setThird(String third){
        this.third=third;
    }
    public void setFirst(String first){
        this.first=first;
    }

    public void setSecond(String second) {
        this.second=second;
    }

    public void setSixth(String sixth) {
        this.sixth=sixth;
    }

    public void setFifth(String fifth) {
        this.fifth=fifth;
    }
}
