package com.fenredor.powerking.sdklibrary;

public final class R {
	public static final class attr {
	}

	public static final class dimen {
		public static int activity_horizontal_margin = 2130968576;
		public static int activity_vertical_margin = 2130968577;
		public static int xgsdk_activity_horizontal_margin = 2130968578;
		public static int xgsdk_activity_vertical_margin = 2130968579;
	}

	public static final class drawable {
		public static int demo_ic_launcher = 2130837504;
	}

	public static final class id {
		public static int EditText01 = 2131230734;
		public static int TextView02 = 2131230722;
		public static int accountSignup = 2131230744;
		public static int action_settings = 2131230750;
		public static int checkUpdate = 2131230723;
		public static int closeBtn = 2131230731;
		public static int closeVideoBtn = 2131230748;
		public static int crashBtn = 2131230735;
		public static int dataBtn = 2131230725;
		public static int enterGame = 2131230730;
		public static int eventBodyText = 2131230738;
		public static int eventIdText = 2131230737;
		public static int keyText = 2131230746;
		public static int loginBtn = 2131230726;
		public static int logoutBtn = 2131230728;
		public static int ndkCrashBtn = 2131230740;
		public static int onCreateRoleBtn = 2131230736;
		public static int onEventBtn = 2131230741;
		public static int payBtn = 2131230724;
		public static int pingBtn = 2131230742;
		public static int playVideoBtn = 2131230732;
		public static int push = 2131230727;
		public static int qqLonginBtn = 2131230729;
		public static int roleConsume = 2131230743;
		public static int shareBtn = 2131230733;
		public static int sizeBtn = 2131230745;
		public static int textView1 = 2131230720;
		public static int textView2 = 2131230721;
		public static int textView3 = 2131230739;
		public static int valueText = 2131230747;
		public static int video_surface = 2131230749;
	}

	public static final class layout {
		public static int activity_main = 2130903040;
		public static int data_main = 2130903041;
		public static int push_test = 2130903042;
		public static int video_main = 2130903043;
	}

	public static final class menu {
		public static int main = 2131165184;
	}

	public static final class string {
		public static int action_settings = 2131034114;
		public static int app_name = 2131034112;
		public static int channelName = 2131034115;
		public static int hello_world = 2131034113;
		public static int start_service = 2131034118;
		public static int stop_service = 2131034117;
		public static int target = 2131034116;
	}

	public static final class style {
		public static int AppBaseTheme = 2131099648;
		public static int AppTheme = 2131099649;
	}
}
