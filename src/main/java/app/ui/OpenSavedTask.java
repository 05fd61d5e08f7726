package app.ui;

import Q0.G_2;

import android.content.Intent;
import android.net.Uri;

import com.ixsano.fulldp.activities.EditActivity;
import com.ixsano.fulldp.activities.SavedActivity;

import java.io.File;

import y5.y_2;

public final class OpenSavedTask extends l5.h_2 implements p5.p_2 {
    public final File file;
    public final EditActivity activity;

    public OpenSavedTask(File file, EditActivity editActivity, j5.e_2 completion) {
        super(2, completion);
        this.file = file;
        this.activity = editActivity;
    }

    /**
     * Returns a new task with the same file and activity for each completion.
     */
    @Override
    public final j5.e_2 i(Object obj,j5.e_2 completion) {
        return new OpenSavedTask(this.file, this.activity, completion);
    }

    @Override
    public final Object e(Object obj, Object completion) {
        OpenSavedTask task = (OpenSavedTask) i((y_2) obj, (j5.e_2) completion);
        g5.h_2 unit = g5.h_2.a;
        task.m(unit);
        return unit;
    }

    @Override
    public final Object m(Object obj) {
        G_2.U(obj);
        // The Uri is built from a bare file path with no scheme, so SavedActivity gets a plain
        // path as its data.
        Uri parse = Uri.parse(this.file.getAbsolutePath());
        Intent intent = new Intent(this.activity, (Class<?>) SavedActivity.class);
        intent.setData(parse);
        this.activity.startActivity(intent);
        return g5.h_2.a;
    }

}
