/*
 * Immutable value for an event with a required payload, a priority and an optional ProductData,
 * with equality, hashing and printing all based on those three fields.
 */
package event;

public final class AutoValue_Event extends Event {
    public final Object payload;
    public final EventPriority priority;
    public final ProductData productData;

    public AutoValue_Event(Object obj, EventPriority eventPriority, ProductData productData) {
        // Only the payload is null-checked; priority and productData are stored as given.
        if (obj != null) {
            this.payload = obj;
            this.priority = eventPriority;
            this.productData = productData;
            return;
        }
        throw new NullPointerException("Null payload");
    }

    public final boolean equals(Object obj) {
        ProductData productData;
        if (obj == this) {
            return true;
        }
        if (obj instanceof Event) {
            AutoValue_Event autoValue_Event = (AutoValue_Event) ((Event) obj);
            // Payload and priority are compared with equals directly, while productData is
            // compared null-safely, so two events that both lack it are equal.
            if (this.payload.equals(autoValue_Event.payload) && this.priority.equals(autoValue_Event.priority) && ((productData = this.productData) != null ? productData.equals(autoValue_Event.productData) : autoValue_Event.productData == null)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        int hashCode;
        // Multiply-and-xor hashing with 1000003 in overflowing int arithmetic: start from 1000003
        // * 1000003, xor the payload hash, multiply, xor the priority hash, multiply, then xor the
        // productData hash, or 0 when it is absent.
        int hashCode2 = ((((1000003 * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode()) * 1000003;
        ProductData productData = this.productData;
        if (productData == null) {
            hashCode = 0;
        } else {
            hashCode = productData.hashCode();
        }
        return hashCode ^ hashCode2;
    }

    public final String toString() {
        // code is always printed as null, because the class has no such field.
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + "}";
    }
}
