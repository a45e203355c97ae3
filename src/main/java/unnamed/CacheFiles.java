package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Creates and manages files in the cache directory.
 * This class is also useful for fast file lookup by name
 */
public class CacheFiles
{
    private File cacheDir;

    public CacheFiles(Context context)
    {
        cacheDir = context.getCacheDir();
    }

    /**
     * Returns file in the cache directory
     * @param key Unique name used to hash the file
     * @return File on disk
     */
    public File fileFor(String key)
    {
        // The file name is the decimal hashCode of key. Keys with equal hashCodes share one file,
        // and negative hashes start with '-'. Example: "a" gives "97". A null key throws.
        String fileName = String.valueOf(key.hashCode());
        return new File(cacheDir, fileName);
    }

    /**
     * Removes all files from the cache directory
     */
    public void clearAll() {
        // listFiles returns null if the directory is missing or unreadable. Only top-level entries
        // are deleted, and failed deletes are ignored.
        File[] files = cacheDir.listFiles();

        if (files != null)
        {
            for (File file : files)
            {
                file.delete();
            }
        }
    }
}
