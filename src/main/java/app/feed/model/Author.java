package app.feed.model;

public class Author {
    public String firstName;
    public String lastName;
    public String middleName;
}
