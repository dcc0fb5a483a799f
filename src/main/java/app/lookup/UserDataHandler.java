package app.lookup;

/** Edge configuration part: copies user data. */
public interface UserDataHandler {}
