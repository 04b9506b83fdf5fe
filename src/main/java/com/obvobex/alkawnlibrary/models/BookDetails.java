/*
 * Profile of a signed-in user as stored under Users/<uid> in the realtime database: email, uid,
 * name and picture link. Public fields and a no-arg constructor let the database map the node.
 */
package com.obvobex.alkawnlibrary.models;

public class BookDetails {
    public String email;
    public String uid;
    public String name;
    public String pic;

    public BookDetails() {
    }
}
