/*
 * Process-wide singleton wrapping the shared preferences file named com.google.android.gms.signin,
 * with string reads guarded by a per-instance lock. getInstance creates the instance lazily under
 * a static lock and builds it from the application context.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

import com.google.android.gms.common.internal.Preconditions;

public final class SignInStorage
{

    public static final ReentrantLock instanceLock;
    public static SignInStorage instance;
    public final ReentrantLock lock;
    public final SharedPreferences preferences;

    static
    {
        instanceLock = new ReentrantLock();
    }

    public SignInStorage(Context context)
    {
        this.lock = new ReentrantLock();
        // Mode 0 is Context.MODE_PRIVATE.
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public static SignInStorage getInstance(Context context)
    {
        // A null context fails here, before the lock is taken.
        Preconditions.checkNotNull(context);
        instanceLock.lock();
        try
        {
            // Checked under instanceLock, so concurrent first calls build only one instance; later
            // calls ignore the context they pass.
            if (instance == null)
            {
                instance = new SignInStorage(context.getApplicationContext());
            }
            SignInStorage signInStorage = instance;
            return signInStorage;
        }
        finally
        {
            instanceLock.unlock();
        }
    }

    public final String getString(String key)
    {
        ReentrantLock lock = this.lock;
        lock.lock();
        try
        {
            // Gives null when the key is absent.
            String value = preferences.getString(key, null);
            return value;
        }
        finally
        {
            lock.unlock();
        }
    }

}
