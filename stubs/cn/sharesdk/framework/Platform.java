/*
 * Stand-in for the ShareSDK social sharing service (cn.sharesdk): a share platform, known by its
 * name ("SinaWeibo", "QQ", "Wechat", ...), and the parameters of one share.
 */
package cn.sharesdk.framework;

public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Holds only an image path here; ShareSDK's ShareParams also carries text, a title and links.
     */
    public static class ShareParams {
        private String imagePath;

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getImagePath() {
            return imagePath;
        }
    }
}
