/*
 * Runs one of several small jobs on its target, chosen by the id given at construction: handling a
 * stream, running an action, counting down a callback counter, recreating an activity, or checking
 * a holder for null. The target is cast to the type each case expects, so a mismatched id and
 * target fail with ClassCastException when run.
 */
package org.apache.tika.parser.external;

import dispatch.ReplayTask;

import parsing.ParserHolder;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import java.io.InputStream;
import java.lang.reflect.Method;

import actions.ActionRunner;

import counters.CallbackCounter;

import recreate.ActivityCallbacks;
import recreate.ActivityReflection;

public final class ExternalParserTask implements Runnable {
    public final int id;
    public final Object target;

    public ExternalParserTask(Object object, int id) {
        this.id = id;
        this.target = object;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                ExternalParser.a((InputStream) this.target);
                return;
            case 1:
                ((ActionRunner) this.target).run();
                return;
            case 2:
                // Each run counts one pending callback down under the counter's lock; a counter
                // that has already finished ignores further runs.
                CallbackCounter callbackCounter = (CallbackCounter) this.target;
                synchronized (callbackCounter.lock) {
                    if (callbackCounter.finished) {
                        return;
                    }
                    long remaining = callbackCounter.pending - 1;
                    callbackCounter.pending = remaining;
                    // Reaching exactly zero completes the counter: pending 1 becomes 0 and
                    // complete runs. Going below zero, as when pending is 0 and becomes -1, stores
                    // an IllegalStateException as the failure instead. Taking the same lock again
                    // inside is allowed because Java locks are reentrant.
                    if (remaining <= 0) {
                        if (remaining >= 0) {
                            callbackCounter.complete();
                            return;
                        }
                        IllegalStateException failure = new IllegalStateException();
                        synchronized (callbackCounter.lock) {
                            callbackCounter.failure = failure;
                        }
                    }
                    return;
                }
            case 3:
                Activity activity = (Activity) this.target;
                // A finishing activity is left alone.
                if (activity.isFinishing()) {
                    return;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 28) {
                    // Reading the field initializes the reflection holder.
                    Class<?> threadClass = ActivityReflection.activityThreadClass;
                    activity.recreate();
                    return;
                }
                // Read before the other reflected members below, as in the newer-platform branch.
                Class<?> threadClass = ActivityReflection.activityThreadClass;
                // On API 26 and 27 the activity is relaunched through the reflected method.
                boolean relaunch = sdkInt == 26 || sdkInt == 27;
                Method relaunchMethod = ActivityReflection.relaunchMethod;
                // The reflective path needs a stop hook, and on 26 and 27 also the relaunch
                // method; otherwise execution goes straight to a plain recreate.
                if ((!relaunch || relaunchMethod != null)
                        && (ActivityReflection.stopHook != null || ActivityReflection.legacyStopHook != null)) {
                    try {
                        // The token and the activity thread come from reflected fields; if either
                        // is null, execution falls through to a plain recreate.
                        Object token = ActivityReflection.tokenField.get(activity);
                        if (token != null) {
                            Object activityThread = ActivityReflection.threadField.get(activity);
                            if (activityThread != null) {
                                Application application = activity.getApplication();
                                // The callbacks are registered and a ReplayTask is posted before
                                // the relaunch. The finally block posts a second ReplayTask with
                                // the application and callbacks even when the relaunch throws.
                                ActivityCallbacks callbacks = new ActivityCallbacks(activity);
                                application.registerActivityLifecycleCallbacks(callbacks);
                                Handler mainHandler = ActivityReflection.mainHandler;
                                mainHandler.post(new ReplayTask(callbacks, 13, token));
                                try {
                                    if (relaunch) {
                                        relaunchMethod.invoke(activityThread, token, null, null, 0, false, null, null, false, false);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    mainHandler.post(new ReplayTask(application, 14, callbacks));
                                }
                                return;
                            }
                        }
                    } catch (Throwable ignored) {
                        // Falls back to a plain recreate below.
                    }
                }
                // Also reached after a failed reflective attempt, so a relaunch that threw is
                // followed by a plain recreate.
                activity.recreate();
                return;
            // Calling getClass only dereferences the holder: it throws NullPointerException when
            // the holder is null and does nothing else.
            default:
                ((ParserHolder) this.target).getClass();
                return;
        }
    }
}
