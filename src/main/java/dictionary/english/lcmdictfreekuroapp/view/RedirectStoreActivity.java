package dictionary.english.lcmdictfreekuroapp.view;

import dictionary.english.lcmdictfreekuroapp.utils.MyActivity;

public class RedirectStoreActivity extends MyActivity {
}
