/*
 * Holds one book's details, set only through the constructor. The string getters return "" for
 * null, and two getters format numbers as text for display.
 */
package com.obvobex.alkawnlibrary.models;

public final class Book {

    int id ;
    String title ;
    String author ;
    String description ;
    float pdfSize ;
    int pagesNum ;
    String category ;
    String imageUrl ;
    String pdfUrl ;
    int ratingsNum  ;
    float rating ;
    int downloads ;

    /**
     * The arguments follow a different order than the fields: pdfSize comes after rating, second
     * to last, and downloads comes last.
     */
    public Book(int id, String title, String author, String description
            , int pagesNum, String category, String imageUrl, String pdfUrl
            , int ratingsNum, float rating, float pdfSize, int downloads) {
        this.id = id;
        this.title = title;
        this.author = author;
        this.description = description;
        this.pagesNum = pagesNum;
        this.category = category;
        this.imageUrl = imageUrl;
        this.pdfUrl = pdfUrl;
        this.ratingsNum = ratingsNum;
        this.rating = rating;
        this.pdfSize = pdfSize;
        this.downloads = downloads;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getAuthor() {
        return author == null ? "" : author;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getCategory() {
        return category == null ? "" : category;
    }

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    public String getPdfUrl() {
        return pdfUrl == null ? "" : pdfUrl;
    }

    public int getRatingsNum() {
        return ratingsNum;
    }

    public float getRating() {
        return rating;
    }

    public String getPagesNum() {
        // Returns the count as text, so 120 becomes "120".
        return String.valueOf(pagesNum);
    }

    public String getPdfSize() {
        // A size of 2.5 gives "2.5MB", while zero, a negative value or NaN gives "" so that no
        // size is shown.
        return pdfSize > 0f ? pdfSize + "MB" : "";
    }

    public int getDownloads() {
        return downloads;
    }
}
