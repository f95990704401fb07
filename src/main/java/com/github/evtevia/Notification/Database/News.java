/*
 * Holds one news item as a plain mutable record: an integer id plus title, message, link and image
 * URL strings. Each of these is a public field that also has a getter and setter. The no-argument
 * constructor leaves every field at its default, with null strings and id 0.
 */
package com.github.evtevia.Notification.Database;

public class News {

    public int newsId;
    public String title;
    public String message;
    public String link;
    public String imageUrl;

    public News() {
    }

    public String getMessage() {
        return message;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getLink() {
        return link;
    }

    public String getImageUrl() {
        return imageUrl;
    }


    public String getTitle() {
        return title;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Takes the image URL before the link, the reverse of the field order, and ignores the summary
     * argument just as setSummary does.
     */
    public News(int newsId, String title, String message, String imageUrl, String link, String summary) {
        this.newsId =newsId;
        this.title = title;
        this.message = message;
        this.link = link;
        this.imageUrl = imageUrl;
    }

    /**
     * Leaves newsId at 0.
     */
    public News( String title, String message, String imageUrl, String link) {
          this.title = title;
        this.message = message;
        this.link = link;
        this.imageUrl = imageUrl;
    }

    // The summary is accepted but not stored.
    public void setSummary(String summary) {

    }

}
