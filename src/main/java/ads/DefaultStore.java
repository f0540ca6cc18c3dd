package ads;

public final class DefaultStore extends BaseStore {

    /**
     * One shared instance, created when the class is first loaded.
     */
    public static final DefaultStore INSTANCE = new DefaultStore();
}
