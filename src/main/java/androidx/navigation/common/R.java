package androidx.navigation.common;

public final class R {

    public static final class attr {
        public static int action = 2130903042;
        public static int argType = 2130903100;
        public static int destination = 2130903424;
        public static int enterAnim = 2130903478;
        public static int exitAnim = 2130903489;
        public static int launchSingleTop = 2130903672;
        public static int mimeType = 2130903835;
        public static int nullable = 2130903904;
        public static int popEnterAnim = 2130903947;
        public static int popExitAnim = 2130903948;
        public static int popUpTo = 2130903949;
        public static int popUpToInclusive = 2130903950;
        public static int popUpToSaveState = 2130903951;
        public static int restoreState = 2130903985;
        public static int route = 2130903992;
        public static int startDestination = 2130904064;
        public static int uri = 2130904281;

        private attr() {
        }
    }

    public static final class styleable {
        public static int NavAction_android_id = 0;
        public static int NavAction_destination = 1;
        public static int NavAction_enterAnim = 2;
        public static int NavAction_exitAnim = 3;
        public static int NavAction_launchSingleTop = 4;
        public static int NavAction_popEnterAnim = 5;
        public static int NavAction_popExitAnim = 6;
        public static int NavAction_popUpTo = 7;
        public static int NavAction_popUpToInclusive = 8;
        public static int NavAction_popUpToSaveState = 9;
        public static int NavAction_restoreState = 10;
        public static int NavArgument_android_defaultValue = 1;
        public static int NavArgument_android_name = 0;
        public static int NavArgument_argType = 2;
        public static int NavArgument_nullable = 3;
        public static int NavDeepLink_action = 1;
        public static int NavDeepLink_android_autoVerify = 0;
        public static int NavDeepLink_mimeType = 2;
        public static int NavDeepLink_uri = 3;
        public static int NavGraphNavigator_startDestination = 0;
        public static int[] NavAction = {16842960, 2130903424, 2130903478, 2130903489, 2130903672, 2130903947, 2130903948, 2130903949, 2130903950, 2130903951, 2130903985};
        public static int[] NavArgument = {16842755, 16843245, 2130903100, 2130903904};
        public static int[] NavDeepLink = {16844014, 2130903042, 2130903835, 2130904281};
        public static int[] NavGraphNavigator = {2130904064};
        public static int Navigator_android_id = 1;
        public static int Navigator_android_label = 0;
        public static int Navigator_route = 2;
        public static int[] Navigator = {16842753, 16842960, 2130903992};

        private styleable() {
        }
    }

    private R() {
    }
}
