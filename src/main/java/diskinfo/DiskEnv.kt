package diskinfo

/**
 * What a scan of one app folder found (type, file, size ...).
 */
typealias DiskEnv = diskmodel.ScanResult2
