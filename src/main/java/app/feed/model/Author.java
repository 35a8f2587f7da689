/*
 * Plain holder for first, last and middle name parts, a title and a start URL.
 */
package app.feed.model;

public class Author {
    public String firstName;
    public String lastName;
    public String middleName;
    public String title;
    public String startUrl;
}
