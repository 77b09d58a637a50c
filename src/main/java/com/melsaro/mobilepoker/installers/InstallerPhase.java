/*
 * Phases reported with install progress; downloading is the only phase defined.
 */
package com.melsaro.mobilepoker.installers;

/**
 * The step an install is in when it reports progress.
 */
public enum InstallerPhase {
    DOWNLOAD
}
