// Stand-in for JCore's ShareValues (cn.jiguang.android): a Parcelable map of stored values.
package cn.jiguang.android;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ShareValues implements Parcelable {
    public static final Parcelable.Creator<ShareValues> CREATOR = new Parcelable.Creator<ShareValues>() {
        @Override
        public ShareValues createFromParcel(Parcel source) {
            ShareValues values = new ShareValues();
            source.readMap(values.values, ShareValues.class.getClassLoader());
            return values;
        }

        @Override
        public ShareValues[] newArray(int size) {
            return new ShareValues[size];
        }
    };

    private final HashMap<String, Object> values = new HashMap<String, Object>();

    public ShareValues put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public ShareValues putString(String key, String value) {
        return put(key, value);
    }

    public Map<String, Object> getValues() {
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(values);
    }
}
