package solrovik.appclearimg.editorphoto;

/**
 * App-wide settings.
 */
public class Constant {

    /**
     * The privacy policy page that the consent screen opens. A placeholder: set it to the
     * published page.
     */
    public static final String PRIVACY_POLICY2 = "https://example.com/privacy-policy.html";

    /**
     * Whether the ad code runs. Here the ads come from the stand-ins of stubs/, which have no ad
     * to give.
     */
    public static boolean isDisplayed = true;
}
