package easy.touch.assistivetouch.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the settings screens: shows getView(), then runs initView, initValue and initAction in
 * that order.
 */
public abstract class BaseToolbarActivity extends AppCompatActivity implements Init {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getView());
        initView();
        initValue();
        initAction();
    }
}
