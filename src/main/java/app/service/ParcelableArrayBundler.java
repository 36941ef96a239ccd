/*
 * Converts the ArgumentMap into a Bundle, storing each key's list under the same key as a
 * parcelable array list.
 */
package app.service;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.ArgumentMap;

import bundle.BundleHost.BundleProvider;

public final class ParcelableArrayBundler implements BundleProvider {

    public final ArgumentMap source;

    public ParcelableArrayBundler(ArgumentMap source) {
        this.source = source;
    }

    @Override
    public final Bundle toBundle() {
        Map<String, List<Object>> map = source.asMap();

        Bundle dest = new Bundle();
        for (Map.Entry<String, List<Object>> entry : map.entrySet()) {
            String key = entry.getKey();
            List value = entry.getValue();
            // putParcelableArrayList needs an ArrayList, so other List types are copied into one;
            // an existing ArrayList is stored without copying.
            ArrayList values = (value instanceof ArrayList) ? (ArrayList) value : new ArrayList(value);
            dest.putParcelableArrayList(key, values);
        }

        return dest;
    }
}
