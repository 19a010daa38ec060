package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Loads the banner list through TypeListTask and remembers whether a non-empty list arrived.
 */
public class ResourceLoader {
    private boolean loaded;
    private boolean loading;

    public void load(Context context, final TypeListCallback callback) {
        if (loading) {
            return;
        }
        loading = true;
        new TypeListTask(context).execute(new TypeListCallback() {
            @Override
            public void onTypesLoaded(List<ItemInfo> types, boolean success) {
                loading = false;
                loaded = success && types != null && !types.isEmpty();
                callback.onTypesLoaded(types, success);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Marks the banner list as not loaded, so a reconnect asks for it again.
     */
    public void reset() {
        loaded = false;
    }
}
