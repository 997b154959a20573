package base;

import android.Manifest;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import org.zenvovel.comics.R;

/** An activity whose content is the layout getLayoutId() names; its toolbar is the action bar. */
public abstract class BaseActivity extends AppCompatActivity {
	public abstract int getLayoutId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs before a subclass's own onCreate body, so getLayoutId() must not rely on
		// fields set there.
		setContentView(getLayoutId());
		final Toolbar toolbar = getToolbar();
		// A layout without a view of id toolbar keeps whatever action bar the theme gives.
		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}
	}

	public Toolbar getToolbar() {
		return findViewById(R.id.toolbar);
	}

	/** Null before the window is attached. */
	public WindowInsetsCompat getInsetsCompat() {
		return ViewCompat.getRootWindowInsets(getWindow().getDecorView());
	}

	/** Asks for read access to the book files; false while the answer is pending. */
	protected boolean requestAccess() {
		// The answer arrives in onRequestPermissionsResult with request code 22.
		requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 22);
		return false;
	}
}
