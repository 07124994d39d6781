package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Stand-in for a ShareSDK platform (a sharing and sign-in service, which can't be had here). Its
 * client is never installed, and every share request ends in onError on the registered listener;
 * a sign-in request does too, unless a test's own call signed a user in (see PlatformDb).
 */
public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    private PlatformActionListener listener;
    private final PlatformDb db = new PlatformDb(this);

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
    }

    public boolean isClientValid() {
        return false;
    }

    /** Sign-in: the listener hears of the user that a test signed in, else an error. */
    public void showUser(String account) {
        if (listener != null && db.getUserId() != null) {
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>());
        } else if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR, new Throwable(getName() + " sign-in is not available"));
        }
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new Throwable(getName() + " sharing is not available"));
        }
    }

    public void removeAccount(boolean removeCookie) {
        db.signOut();
    }

    public PlatformDb getDb() {
        return db;
    }

    /** What a share would send; kept only as given. */
    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<String, Object>();

        public void setText(String text) {
            values.put("text", text);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setImagePath(String imagePath) {
            values.put("imagePath", imagePath);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setImageData(Bitmap imageData) {
            values.put("imageData", imageData);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
