/*
 * Holds a user id and a marketplace and converts them to and from a two-position list.
 * BillingMessageCodec uses this form for standalone UserData and for UserData nested inside
 * responses.
 */
package billing;

import java.util.ArrayList;

public final class UserData {
    public String userId;
    public String marketplace;

    public final ArrayList toList() {
        ArrayList values = new ArrayList();
        values.add(this.userId);
        values.add(this.marketplace);
        return values;
    }

    /**
     * Both positions are required, and a null at either throws IllegalStateException.
     */
    public static UserData fromList(ArrayList list) {
        UserData userData = new UserData();
        userData.userId = (String)list.get(0);
        if (userData.userId == null) {
            throw new IllegalStateException("Nonnull field \"userId\" is null.");
        } else {
            userData.marketplace = (String)list.get(1);
            if (userData.marketplace == null) {
                throw new IllegalStateException("Nonnull field \"marketplace\" is null.");
            }
            return userData;
        }
    }
}
