/*
 * Value type holding an optional product id, equal and hashed by that id, with null treated as a
 * value of its own.
 */
package event;

public final class ProductData {
    public final Integer productId;

    public ProductData(Integer productId) {
        this.productId = productId;
    }

    public final boolean equals(Object obj) {
        boolean z;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProductData)) {
            return false;
        }
        Integer num = ((ProductData) obj).productId;
        Integer num2 = this.productId;
        // Two instances with null ids are equal, and a null id never equals a non-null one.
        if (num2 == null) {
            z = num == null;
        } else {
            z = num2.equals(num);
        }
        return z;
    }

    public final int hashCode() {
        int i;
        // The hash xors the id's hash with 1000003, using 0 for null; for example productId 5
        // hashes to 5 ^ 1000003 = 1000006.
        int i3 = 1000003;
        Integer num = this.productId;
        if (num == null) {
            i = 0;
        } else {
            i = num.hashCode();
        }
        return i ^ i3;
    }

    public final String toString() {
        return "ProductData{productId=" + this.productId + "}";
    }
}
