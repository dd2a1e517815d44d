/*
 * Butter Knife binding for ShangpinDetailActivity2: bind finds the required R.id.shelves view in
 * source, casts it and stores it in the target's shelves field, and unbind sets that field back to
 * null.
 */
package cn.dordanor.manystores.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanor.qlcw.R;

public class ShangpinDetailActivity2$$ViewBinder<T extends ShangpinDetailActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.shelves, "field 'shelves'");
        target.shelves = finder.castView(view, R.id.shelves, "field 'shelves'");
    }

    @Override
    public void unbind(T target) {
        target.shelves = null;
    }
}
