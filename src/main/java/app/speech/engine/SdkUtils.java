package app.speech.engine;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SdkUtils {

    public final static Charset UTF8 = Charset.forName("UTF-8");

    /**
     * @param zis the input stream of the resource content
     * @param dst the destination which param zis will be written to
     */
    public static void writeStreamToFile(@NonNull ZipInputStream zis, @NonNull File dst) throws IOException {

        // check destination
        try {
            // A false return only means the file already exists. The output stream below then
            // truncates it.
            boolean result = dst.createNewFile();
            if (!result) {
                AILogger.debug("lanvatia", "create file but it already exists: " + dst.getAbsolutePath());
            }
        } catch (IOException e1) {
            throw new IOException("create file fail: " + dst.getAbsolutePath());
        }

        // open output stream
        FileOutputStream output;
        try {
            output = new FileOutputStream(dst);
        } catch (IOException e) {
            throw new IOException("copy file fail: " + dst.getAbsolutePath());
        }

        try {
            // This copies only the current zip entry. read returns -1 at the end of that entry,
            // not at the end of the archive, and the stream stays open for the caller.
            byte[] buffer = new byte[1024 * 4];
            // noinspection ConstantConditions
            while (true) {
                int len = zis.read(buffer);
                if (len < 0) break;
                output.write(buffer, 0, len);
            }
        } catch (IOException e) {
            throw new IOException("copy file fail: " + dst.getAbsolutePath());
        } finally {
            try {
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The output has two lowercase hex digits per byte, high nibble first. For example, {0x0f,
     * (byte) 0xa0} gives "0fa0". The 0xff mask stops negative bytes from sign-extending.
     */
    public static @NonNull
    String toHex(@NonNull byte[] data) {
        final char[] hexArray = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        final char[] hexChars = new char[data.length * 2];
        int v;
        for (int i = 0; i < data.length; i++) {
            v = data[i] & 0xff;
            hexChars[i * 2] = hexArray[v >>> 4];
            hexChars[i * 2 + 1] = hexArray[v & 0x0f];
        }
        return new String(hexChars);
    }

    /** bytes to string(note: everything from the first '\0' on is cut off) **/
    public static @NonNull
    String decodeUtf8(@NonNull byte[] bytes) {
        // For example, the bytes 'a','b',0,'c' decode to "ab".
        return new String(bytes, 0, SdkUtils.findNulTerminatedLength(bytes, bytes.length), SdkUtils.UTF8);
    }

    /** bytes to string(note: everything from the first '\0' on is cut off, limiting with the parameter length2) **/
    public static @NonNull
    String decodeUtf8WithLength(@NonNull byte[] bytes, int length2) {
        // A length2 above bytes.length is clamped, and zero or a negative value yields "".
        return new String(bytes, 0, SdkUtils.findNulTerminatedLength(bytes, length2), SdkUtils.UTF8);
    }

    /**
     * @param file the file or directory to delete
     * @return true if successful
     */
    public static boolean deleteRecursively(@NonNull File file) {
        if (!file.exists()) {
            return true; // 注意这种情况也返回true
        }
        boolean deleted;
        if (!file.isDirectory()) {
            deleted = file.delete();
            return deleted;
        }
        // A directory is removed only if its parent is writable. Otherwise nothing inside it is
        // touched.
        File pdir = file.getParentFile();
        if (null == pdir || !pdir.canWrite()) {
            // no parent directory or parent not writable
            return false;
        }
        deleted = true;
        // This stops at the first failed delete and leaves the remaining entries in place.
        for (File subfile : file.listFiles()) {
            if (subfile.isFile()) {
                deleted = subfile.delete();
            } else {
                deleted = deleteRecursively(subfile); // recursive call
            }
            if (!deleted) {
                break;
            }
        }
        if (!deleted) {
            return false;
        }
        deleted = file.delete();
        return deleted;
    }

    /**
     * 删除指定目录下的所有文件和子目录
     *
     * @param dir the directory which should be cleared
     * @return true if successful
     */
    public static boolean clearDirectory(@NonNull File dir) {
        // Unlike deleteRecursively, a missing dir returns false here. dir itself is kept, and only
        // its contents go.
        if (!dir.exists()) {
            return false;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        if (!dir.canWrite()) {
            return false;
        }
        boolean deleted = true;
        for (File subfile : dir.listFiles()) {
            deleted = deleteRecursively(subfile);
            if (!deleted) {
                break;
            }
        }
        return deleted;
    }

    /**
     * 得到不带后缀名的文件名(注意没有做路径等合法性检查，只能提取最简单的文件名)
     *
     * @param path 要处理的文件路径字符串
     * @return 不带后缀名的文件名
     */
    public static @NonNull
    String fileNameWithoutExtension(@NonNull String path) {
        // Without a separator the whole path is used. For example, "a/b.tar.gz" gives "b.tar", and
        // ".cfg" is returned whole because a dot at index 0 is not stripped.
        String s = path.substring(path.lastIndexOf(File.separator) + 1);
        int idx = s.lastIndexOf(".");
        return idx <= 0 ? s : s.substring(0, idx);
    }

    /**
     * @param assets the asset manager
     * @param assetf the asset file name (relative path)
     * @return the 'md5sum' of specified file
     * @throws EngineException if an exception has occurred
     */
    public static @NonNull
    String md5OfAsset(@NonNull AssetManager assets, @NonNull String assetf) throws EngineException {

        // const for read
        final int BUFFER_SIZE = 4096;

        // initialize md5 object
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new EngineException("md5sumOfAsset(): NoSuchAlgorithmException " + e.getMessage(), e, 0);
        }

        // load the file
        byte[] buffer = new byte[BUFFER_SIZE];
        InputStream asset;
        try {
            asset = assets.open(assetf);
        } catch (IOException e) {
            throw new EngineException("md5sumOfAsset(): open asset fail: " + assetf, e, 0);
        }
        try {
            // noinspection ConstantConditions
            while (true) {
                int readlen = asset.read(buffer, 0, BUFFER_SIZE);
                if (readlen < 0) break; // end
                md5.update(buffer, 0, readlen);
            }
        } catch (IOException e) {
            throw new EngineException("md5sumOfAsset(): read asset fail: " + assetf, e, 0);
        } finally {
            try {
                asset.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The result is 32 lowercase hex characters.
        return toHex(md5.digest());
    }

    /**
     * @param file the file which will be read text from
     * @return the content text of the file
     * @throws IOException if an I/O error occurred
     */
    public static @NonNull
    String readFileText(@NonNull File file) throws IOException {
        // The buffer is sized from the file length at call time. The bytes are decoded with the
        // platform default charset.
        byte[] bytes = new byte[(int) file.length()];
        // noinspection all
        FileInputStream fis = new FileInputStream(file);
        try {
            int readlen = fis.read(bytes);
            return new String(bytes, 0, readlen);
        } finally {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * CAUTION: If target file exists, it will be overwritten; otherwise create it.
     *
     * @param targetFile the target file where the content param text will be written
     * @param text       the text string which will be written to the targetFile param
     * @throws IOException if an I/O error occurred
     */
    public static void writeFileText(@NonNull File targetFile, @NonNull String text) throws IOException {
        // FileWriter truncates an existing file and encodes with the platform default charset.
        FileWriter writer = new FileWriter(targetFile);
        try {
            writer.write(text);
        } finally {
            try {
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从 NUL 结尾字节串中提取非 NUL 字符的字节串长度，即 NUL 结尾字节串的实际长度
     *
     * @param bytes the bytes which will be calculated
     * @param len   the bytes max length for the input param bytes to check
     * @return 第一个 NUL 的位置；没有找到时返回 min(len, bytes.length)；bytes 为 null 或 len 不大于 0 时返回 0
     */
    public static int findNulTerminatedLength(@Nullable byte[] bytes, int len) {
        // For example, {'h','i',0,'x'} with len 10 gives 2. When len is 0 or less the loop never
        // runs, so the result is 0.
        if (null == bytes) return 0;
        int nulIdx;
        int n = Math.min(len, bytes.length);
        for (nulIdx = 0; nulIdx < n && bytes[nulIdx] != 0; ++nulIdx) ;
        return nulIdx; // nulLen
    }

    /**
     * The callback interface that monitors 'unzip' progress
     * <p>
     * Note it is called in current thread.
     */
    public interface ProgressListener {

        /**
         * Will be invoked when new progress is reported
         *
         * @param progress the fraction of the asset consumed so far; 1.0 when unzipping is finished
         */
        void onProgress(float progress);
    }

    /**
     * An existing dstDir is emptied first, so files from an earlier unzip never remain beside the
     * new ones. If extraction fails, files already written stay.
     */
    public static void unzipAsset(@NonNull AssetManager assets, @NonNull String zipAssetFile, @NonNull File dstDir, @Nullable ProgressListener listener) throws EngineException {

        // check dstDir
        if (dstDir.exists()) {
            if (!dstDir.isDirectory()) {
                throw new EngineException("unzipAsset fail: target isn't dir: " + dstDir.getAbsolutePath(), 0);
            }
            if (!dstDir.canWrite()) {
                throw new EngineException("unzipAsset fail: cannot write to target dir: " + dstDir.getAbsolutePath(), 0);
            }
            if (!clearDirectory(dstDir)) {
                throw new EngineException("unzipAsset fail: delete old files fail: " + dstDir.getAbsolutePath(), 0);
            }
        }
        // we want to make sure the path 'dstDir' is a directory
        if (!dstDir.exists()) {
            if (!dstDir.mkdirs()) {
                throw new EngineException("unzipAsset fail: create target dir fail: " + dstDir.getAbsolutePath(), 0);
            }
        }

        // check zip asset file
        File dstDirCanonical;
        try {
            // Entries are resolved against the canonical directory, so the containment check below
            // compares canonical paths.
            dstDirCanonical = dstDir.getCanonicalFile();
        } catch (IOException e) {
            throw new EngineException("unzipAsset fail: IOException " + e.getMessage(), 0);
        }
        InputStream assetIs;
        try {
            assetIs = assets.open(zipAssetFile);
        } catch (IOException e) {
            throw new EngineException("unzipAsset fail: open asset fail: " + zipAssetFile, e, 0);
        }

        // read out asset file to 'progress' status
        int assetTotalSize;
        try {
            // available() is read before any byte is consumed and is taken as the total size of
            // the asset for progress.
            assetTotalSize = assetIs.available();
        } catch (IOException e1) {
            try {
                //noinspection ConstantConditions
                assetIs.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            throw new EngineException("unzipAsset fail: IOException " + e1.getMessage(), e1, 0);
        }
        ZipInputStream zis = new ZipInputStream(assetIs);
        try {
            ZipEntry entry;
            // noinspection all
            while ((entry = zis.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    File fd = new File(dstDirCanonical, entry.getName());
                    boolean onlyCreateDir = !fd.exists();
                    if (onlyCreateDir && !fd.mkdirs()) {
                        throw new IOException("mkdirs fail: " + fd.getAbsolutePath());
                    }
                } else {
                    File dst = new File(dstDirCanonical, entry.getName());
                    // A file entry whose canonical path falls outside dstDir aborts the whole
                    // unzip.
                    if (!dst.getCanonicalPath().startsWith(dstDirCanonical.getAbsolutePath())) {
                        throw new IOException("extract out of bundle: " + entry.getName());
                    }
                    File dstParent = dst.getParentFile();
                    boolean createParentResult = true;
                    if (!dstParent.exists()) {
                        createParentResult = dstParent.mkdirs();
                    }
                    if (!createParentResult) {
                        throw new IOException("mkdirs fail: " + dstParent.getAbsolutePath());
                    }
                    writeStreamToFile(zis, dst);
                }
                if (null != listener) {
                    // Progress is the share of compressed asset bytes consumed. For example, a
                    // total of 1000 with 250 still available gives 0.75.
                    float progress = (assetTotalSize - (float) assetIs.available()) / assetTotalSize;
                    listener.onProgress(progress); // NOTE: it will be invoked many times
                }
            }
        } catch (IOException e) {
            throw new EngineException("unzipAsset fail: " + e.getMessage(), e, 0);
        } finally {
            try {
                //noinspection ConstantConditions
                zis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (null != listener) {
            // After a successful unzip, 1.0 is reported once more even if the last value in the
            // loop was already 1.
            listener.onProgress(1F);
        }
    }
}
