/*
 * Product lookup result; a requestStatus of 0 means unset and is written as null.
 */
package billing;

import java.util.List;
import java.util.Map;

public final class ProductDetailsResponse {
    public List unavailableSkus;
    public int requestStatus;
    public Map productData;
}
