/*
 * A marker interface that adds no members beyond Serializable.
 */
package app.push;

import java.io.Serializable;

public interface SerializableTag extends Serializable {
}
