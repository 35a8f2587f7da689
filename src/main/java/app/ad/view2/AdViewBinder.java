package app.ad.view2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;

public class AdViewBinder {
    /**
     * Resource ids of the ad layout and its slots. A slot the builder never set holds 0.
     */
    public final int layoutId;
    public final int titleId;
    public final int descId;
    public final int iconId;
    public final int mediaId;
    public final int ctaId;
    public final int logoId;
    public final int closeId;
    private View mainView;

    /**
     * Private, so a binder can only come from Builder.build, which supplies every value.
     */
    private AdViewBinder(@NonNull Builder b) {
        layoutId = Builder.getLayoutId(b);
        titleId = Builder.getTitleId(b);
        descId = Builder.getDescId(b);
        iconId = Builder.getIconId(b);
        mediaId = Builder.getMediaId(b);
        ctaId = Builder.getCtaId(b);
        logoId = Builder.getLogoId(b);
        closeId = Builder.getCloseId(b);
        mainView = Builder.getMainView(b);
    }

    public int getLayoutId() {
        return layoutId;
    }

    public View getMainView() {
        return mainView;
    }


    public int getMediaId() {
        return mediaId;
    }


    public int getDescId() {
        return descId;
    }


    public int getLogoId() {
        return logoId;
    }


    public int getTitleId() {
        return titleId;
    }


    public int getCloseId() {
        return closeId;
    }


    public int getIconId() {
        return iconId;
    }


    public int getCtaId() {
        return ctaId;
    }

    /**
     * Collects the layout and slot ids step by step; each setter returns the same builder so calls
     * can be chained.
     */
    public static final class Builder {
        private final int layoutId;
        private int titleId;
        private int descId;
        private int iconId;
        private int mediaId;
        private int ctaId;
        private int closeId;
        private int logoId;
        private View mainView;




        /**
         * The layout is inflated at once, with no parent and without attaching. The root element's
         * layout_ attributes are therefore not applied until the view is added to a parent.
         */
        public Builder(Context context, int layoutId) {
            Collections.emptyMap();
            this.layoutId = layoutId;
            mainView=   LayoutInflater.from(context).inflate(layoutId, null,false);

        }

        /**
         * For an already built view there is no resource to inflate, so layoutId is set to 0.
         */
        public Builder(View mainView){
            Collections.emptyMap();
            layoutId=0;
            this.mainView=mainView;
        }

        @NonNull
        public final Builder setTitleId(int value) {
            titleId = value;
            return this;
        }

        @NonNull
        public final Builder setDescId(int value) {
            descId = value;
            return this;
        }

        @NonNull
        public final Builder setIconId(int value) {
            iconId = value;
            return this;
        }

        @NonNull
        public final Builder setMediaId(int value) {
            mediaId = value;
            return this;
        }

        @NonNull
        public final Builder setCtaId(int value) {
            ctaId = value;
            return this;
        }

        @NonNull
        public final Builder setLogoId(int value) {
            logoId = value;
            return this;
        }

        @NonNull
        public final Builder setCloseId(int value) {
            closeId = value;
            return this;
        }

        @NonNull
        public final AdViewBinder build() {
            return new AdViewBinder(this);
        }

        /**
         * Static read-only accessors for the builder's private values, one per field, used by the
         * AdViewBinder constructor.
         */
        public static int getLayoutId(Builder b) {
            return b.layoutId;
        }

        public static View getMainView(Builder b) {
            return b.mainView;
        }


        public static int getMediaId(Builder b) {
            return b.mediaId;
        }


        public static int getDescId(Builder b) {
            return b.descId;
        }


        public static int getLogoId(Builder b) {
            return b.logoId;
        }


        public static int getTitleId(Builder b) {
            return b.titleId;
        }


        public static int getCloseId(Builder b) {
            return b.closeId;
        }


        public static int getIconId(Builder b) {
            return b.iconId;
        }


        public static int getCtaId(Builder b) {
            return b.ctaId;
        }
    }
}
