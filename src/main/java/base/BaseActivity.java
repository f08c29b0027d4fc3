package base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The app's activities: AppCompat with the layout's own toolbar as the action bar.
 */
public class BaseActivity extends AppCompatActivity {

    protected void setSupportToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    protected ActionBar getSupportBar() {
        return getSupportActionBar();
    }
}
