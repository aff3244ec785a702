/*
 * Wraps rich content sent by a keyboard (a content URI, its MIME description and an optional link
 * URI) behind the InputContentImpl interface. The URI constructor and wrap both build
 * InputContentInfoApi25, which forwards every call to the platform InputContentInfo.
 * InputContentInfoBase keeps the same three values in fields, returns no platform object and has
 * empty permission methods; it can be supplied through the impl constructor. With the platform
 * impl, requestPermission grants temporary read access to the content URI and releasePermission
 * drops it, so reads of that URI belong between the two calls.
 */
package app.inputcontent;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentCompat {
    public final InputContentImpl impl;

    public InputContentCompat(@NonNull Uri contentUri, @NonNull ClipDescription description, @Nullable Uri linkUri) {
        // No API level check is made here, so this constructor needs API 25 or higher, as
        // InputContentInfoApi25 does.
        impl = new InputContentInfoApi25(contentUri, description, linkUri);
    }

    public InputContentCompat(@NonNull InputContentImpl impl) {
        this.impl = impl;
    }

    @Nullable
    public static InputContentCompat wrap(@Nullable Object inputContentInfo) {
        // Null in gives null out, so callers can pass an absent value straight through.
        if (inputContentInfo == null) {
            return null;
        } else {
            // Builds the API 25 impl without a version check, so wrap also needs API 25.
            InputContentImpl impl = new InputContentInfoApi25(inputContentInfo);
            return new InputContentCompat(impl);
        }
    }

    @Nullable
    public Object getInputContentInfo() {
        // Returns the platform object for the API 25 impl and null for the base impl, letting the
        // former be handed back to framework calls.
        return impl.getInputContentInfo();
    }

    @NonNull
    public Uri getContentUri() {
        return impl.getContentUri();
    }

    @NonNull
    public ClipDescription getDescription() {
        return impl.getDescription();
    }

    @Nullable
    public Uri getLinkUri() {
        return impl.getLinkUri();
    }

    public void requestPermission() {
        impl.requestPermission();
    }

    public void releasePermission() {
        impl.releasePermission();
    }

    public interface InputContentImpl {

        @NonNull
        Uri getContentUri();

        @NonNull
        ClipDescription getDescription();

        @Nullable
        Uri getLinkUri();

        @Nullable
        Object getInputContentInfo();

        void requestPermission();

        void releasePermission();

    }


    @RequiresApi(25)
    public static final class InputContentInfoApi25 implements InputContentImpl {
        @NonNull
        public final InputContentInfo info;

        public InputContentInfoApi25(@NonNull Uri contentUri, @NonNull ClipDescription description, @Nullable Uri linkUri) {
            info = new InputContentInfo(contentUri, description, linkUri);
        }

        public InputContentInfoApi25(@NonNull Object inputContentInfo) {
            // Casts without a type check, so any argument that is not an InputContentInfo throws
            // ClassCastException here.
            info = (InputContentInfo) inputContentInfo;
        }

        @Override
        public void releasePermission() {
            info.releasePermission();
        }

        @Override
        public void requestPermission() {
            // Grants this app temporary read access to the content URI until releasePermission is
            // called.
            info.requestPermission();
        }

        @Override
        @Nullable
        public Uri getLinkUri() {
            return info.getLinkUri();
        }

        @Override
        @NonNull
        public Uri getContentUri() {
            return info.getContentUri();
        }

        @Override
        @NonNull
        public ClipDescription getDescription() {
            return info.getDescription();
        }

        @Override
        @NonNull
        public Object getInputContentInfo() {
            return info;
        }
    }

    public static final class InputContentInfoBase implements InputContentImpl {
        @NonNull
        public final Uri contentUri;
        @NonNull
        public final ClipDescription description;
        @Nullable
        public final Uri linkUri;

        public InputContentInfoBase(@NonNull Uri contentUri, @NonNull ClipDescription description, @Nullable Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        @Nullable
        public Uri getLinkUri() {
            return linkUri;
        }

        @Override
        @NonNull
        public Uri getContentUri() {
            return contentUri;
        }

        @Override
        @NonNull
        public ClipDescription getDescription() {
            return description;
        }

        @Nullable
        @Override
        public Object getInputContentInfo() {
            // No platform object backs this impl, so null tells callers there is nothing to
            // unwrap.
            return null;
        }

        /**
         * With no platform object there is nothing to grant, so this and releasePermission do
         * nothing.
         */
        @Override
        public void requestPermission() {
        }

        @Override
        public void releasePermission() {
        }
    }
}
