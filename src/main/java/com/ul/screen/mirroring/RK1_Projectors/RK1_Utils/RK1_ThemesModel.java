package com.ul.screen.mirroring.RK1_Projectors.RK1_Utils;

import androidx.annotation.Keep;

@Keep
public class RK1_ThemesModel {
    public int imgae;
    public int positionl;

    public int getImgae() {
        return imgae;
    }

    public int getPositionl() {
        return positionl;
    }

    public void setImgae(int imgae) {
        this.imgae = imgae;
    }

    public void setPositionl(int positionl) {
        this.positionl = positionl;
    }
}
