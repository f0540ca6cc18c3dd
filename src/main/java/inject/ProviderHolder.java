/*
 * Wraps a single Provider in a final field that is fixed at construction.
 */
package inject;

import com.google.firebase.inject.Provider;

public final class ProviderHolder {
    public final Provider provider;

    public ProviderHolder(Provider provider) {
        this.provider = provider;
    }
}
