package com.calletro.reactnative.utils;

import android.util.Log;

import com.facebook.react.ReactPackage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PackagesExtractor {
    public final String TAG = getClass().getSimpleName();

    @NonNull
    public final Set<String> trimToSet(List<String> reactPackages) {
        Set<String> packageSet = new HashSet<>();

        for (String className : reactPackages) {
            packageSet.add(className.trim());
        }

        return packageSet;
    }

    /**
     * Attempts to instantiate class using the no-args constructor.
     *
     * @return Fully initialized ReactPackage, or null if instantiation failed.
     */
    @Nullable
    public ReactPackage getReactPackageForName(String packageClassName) {
        ReactPackage reactPackage = null;
        Class<?> clazz = null;

        try {
            clazz = Class.forName(packageClassName);
            // This needs an accessible no-arg constructor. Any failure, including a class that is
            // not a ReactPackage, leaves null.
            reactPackage = (ReactPackage) clazz.newInstance();
        } catch (Exception e) {
            Log.e(TAG, "Could not instantiate ReactPackage for class name");
        }

        return reactPackage;
    }

    /**
     * @param reactPackages List of package names to load for ReactNative bridge.
     * @return List of the ReactPackages that loaded successfully, one per distinct trimmed name.
     */
    @NonNull
    public List<ReactPackage> getReactPackagesForNames(List<String> reactPackages) {
        List<ReactPackage> reactNativePackages = new ArrayList<>();

        Set<String> packageSet = trimToSet(reactPackages);

        // HashSet order is unspecified, so the packages need not follow the configured order.
        for (String className : packageSet) {
            ReactPackage reactPackage = getReactPackageForName(className);
            if (reactPackage != null) {
                reactNativePackages.add(reactPackage);
            }
        }

        return reactNativePackages;
    }
}
