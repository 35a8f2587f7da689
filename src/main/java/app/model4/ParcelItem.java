/*
 * Mutable data record that Android can pass between components inside a Parcel. writeToParcel
 * writes the fields in a fixed order. CREATOR rebuilds items through the one-argument Parcel
 * constructor, which reads them back in that same order, so adding or moving a field means
 * changing both places together. The no-argument constructor fills defaults taken from the integer
 * constants, several of which share a value.
 */
package app.model4;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.vg.nativecodec.NativeStringDecoder;

public class ParcelItem implements Parcelable {
    /**
     * The groups reuse the values 0 to 4, so equal values such as KIND_ZERO_A and KIND_ZERO_B
     * cannot be told apart in comparisons.
     */
    public static final int KIND_ZERO_A = 0;
    public static final int KIND_ONE_A = 1;
    public static final int KIND_TWO_A = 2;
    public static final int KIND_ZERO_B = 0;
    public static final int KIND_ONE_B = 1;
    public static final int KIND_TWO_B = 2;
    public static final int KIND_THREE_A = 3;
    public static final int KIND_THREE_B = 3;
    public static final int KIND_FOUR = 4;
    public static final int KIND_ZERO_C = 0;
    public static final int KIND_ONE_C = 1;
    public static final int KIND_TWO_C = 2;
    public static final int KIND_ZERO_D = 0;

    public String name;
    public String title;
    public int type;
    public int priority;
    public int flags;
    public int level;
    public int state;
    public String description;
    public String summary;
    public String source;
    public String tag;
    public String extra;
    public Bitmap thumbnail;
    public int version;

    public ParcelItem() {
        // name and title start from decoder output. tag is never assigned here and stays null,
        // while description and summary start as empty strings.
        this.name = NativeStringDecoder.decodeString(new byte[]{}, 14);
        this.type = KIND_ZERO_B;
        this.priority = KIND_ONE_B;
        this.flags = KIND_ZERO_D;
        this.level = KIND_ONE_C;
        this.state = KIND_ONE_B;
        this.title = NativeStringDecoder.decodeString(new byte[]{}, 33);
        this.description = "";
        this.summary = "";
        this.source = null;
        this.thumbnail = null;
        this.extra = null;
        this.version = KIND_ONE_B;
    }

    public ParcelItem(Parcel in) {
        this.name = in.readString();
        this.title = in.readString();
        this.type = in.readInt();
        this.priority = in.readInt();
        this.flags = in.readInt();
        // state is read before level, matching writeToParcel. Swapping the order on only one side
        // would exchange the two values.
        this.state = in.readInt();
        this.level = in.readInt();
        this.description = in.readString();
        this.summary = in.readString();
        this.source = in.readString();
        this.tag = in.readString();
        this.extra = in.readString();
        // Bitmap's class loader is passed so the bitmap can be instantiated. A null thumbnail
        // written out reads back as null.
        this.thumbnail = in.readParcelable(Bitmap.class.getClassLoader());
        this.version = in.readInt();
    }

    /**
     * Reads the same sequence as the one-argument constructor, except that no tag string is read,
     * leaving tag null, and the bitmap is read with a null class loader. CREATOR does not call it.
     */
    public ParcelItem(Parcel in, byte unused) {
        this.name = in.readString();
        this.title = in.readString();
        this.type = in.readInt();
        this.priority = in.readInt();
        this.flags = in.readInt();
        this.state = in.readInt();
        this.level = in.readInt();
        this.description = in.readString();
        this.summary = in.readString();
        this.source = in.readString();
        this.extra = in.readString();
        this.thumbnail = in.readParcelable(null);
        this.version = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeInt(this.priority);
        // this.flags is the field. The flags parameter passed in by the framework is not written.
        dest.writeInt(this.flags);
        dest.writeInt(this.state);
        dest.writeInt(this.level);
        dest.writeString(this.description);
        dest.writeString(this.summary);
        dest.writeString(this.source);
        dest.writeString(this.tag);
        dest.writeString(this.extra);
        dest.writeParcelable(this.thumbnail, 0);
        dest.writeInt(this.version);
    }

    public static final Creator<ParcelItem> CREATOR = new Creator<ParcelItem>() {
        @Override
        public ParcelItem createFromParcel(Parcel in) {
            return new ParcelItem(in);
        }

        @Override
        public ParcelItem[] newArray(int size) {
            return new ParcelItem[size];
        }
    };
}
