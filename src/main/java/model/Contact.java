/*
 * Holds a picked contact's four fields, set once by the constructor and never changed afterwards.
 */
package model;

/**
 * The app's picked contact; each field may be null.
 */
public final class Contact {
    public final Object firstName;
    public final Object lastName;
    public final Object email;
    public final Object phone;

    public Contact(String firstName, String lastName, String email, String phone) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
    }
}
