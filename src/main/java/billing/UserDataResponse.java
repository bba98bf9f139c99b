/*
 * User data result; the status and userData are both required on decode.
 */
package billing;

public final class UserDataResponse {
    public int requestStatus;
    public UserData userData;
}
