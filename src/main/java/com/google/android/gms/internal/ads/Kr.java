package com.google.android.gms.internal.ads;

/**
 * The app's picked contact (an app class R8 moved into this package): z = first name,
 * A = last name, B_3 = e-mail, C = phone; each may be null.
 */
public final class Kr {
    public final Object z;
    public final Object A;
    public final Object B_3;
    public final Object C;

    public Kr(String firstName, String lastName, String email, String phone) {
        z = firstName;
        A = lastName;
        B_3 = email;
        C = phone;
    }
}
