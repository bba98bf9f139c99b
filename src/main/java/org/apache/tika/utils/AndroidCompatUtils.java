/*
 * Static wrappers that each make one Android framework or Java library call. They cover
 * StrictMode, autofill, scroll factors, notification channels, color spaces, hardware buffers,
 * process waits, output redirection and temporary files. The notification helpers share one fixed
 * channel id, so a channel made by createDefaultChannel and registered with registerChannel is the
 * one getNotificationChannel finds.
 */
package org.apache.tika.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.ColorSpace;
import android.hardware.HardwareBuffer;
import android.os.StrictMode;
import android.view.ViewConfiguration;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileAttribute;
import java.util.concurrent.TimeUnit;

import android.view.View;

public abstract class AndroidCompatUtils {

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void markImportantForAutofill(View view) {
        // 1 is the framework value that marks the view as important for autofill.
        view.setImportantForAutofill(1);
    }

    public static float getVerticalScrollFactor(ViewConfiguration config) {
        return config.getScaledVerticalScrollFactor();
    }

    /**
     * True if the process exited within the given milliseconds, false on timeout.
     */
    public static boolean waitForMillis(Process process, long millis) throws InterruptedException {
        return process.waitFor(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Registering a channel whose id already exists updates its name and description instead of
     * adding a second channel.
     */
    public static void registerChannel(NotificationManager manager, NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }

    /**
     * Returns null until a channel with this id has been registered.
     */
    public static NotificationChannel getNotificationChannel(NotificationManager manager) {
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createDefaultChannel(String name) {
        // Importance 4 is the high level, so notifications on this channel can make sound and
        // appear as heads-up.
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static void setChannelName(NotificationChannel channel, String name) {
        channel.setName(name);
    }

    public static float getHorizontalScrollFactor(ViewConfiguration config) {
        return config.getScaledHorizontalScrollFactor();
    }

    public static boolean waitHalfSecond(Process process) throws InterruptedException {
        return process.waitFor(500L, TimeUnit.MILLISECONDS);
    }

    public static ColorSpace.Named getSrgbNamed() {
        return ColorSpace.Named.SRGB;
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static CharSequence getChannelName(NotificationChannel channel) {
        return channel.getName();
    }

    public static void closeBuffer(HardwareBuffer buffer) {
        buffer.close();
    }

    /**
     * The started process's standard output goes to file, replacing any earlier contents.
     */
    public static void redirectOutput(ProcessBuilder processBuilder, File file) {
        processBuilder.redirectOutput(file);
    }

    public static Path createPath(String first, String[] more) {
        return Paths.get(first, more);
    }

    /**
     * Creates an empty file in the default temporary directory with the fixed prefix and a .tmp
     * suffix; the caller is responsible for deleting it.
     */
    public static Path createTempFile(FileAttribute<?>[] attrs) throws IOException {
        return Files.createTempFile("TIKA_streamstore_", ".tmp", attrs);
    }
}
