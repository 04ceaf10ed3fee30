// Stand-in for the Firebase Realtime Database's type marker, subclassed by the app.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
