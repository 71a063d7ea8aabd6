package dictionary.english.lcmdictfreekuroapp.popup;

import dictionary.english.lcmdictfreekuroapp.utils.MyActivity;

public class ConfirmNotification2Activity extends MyActivity {
}
