/*
 * RandomAccessFile that, after each buffered write, reports to its PackageDownloadTask the total
 * number of bytes written through it.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

final class ProgressWriteFile extends RandomAccessFile {
    final PackageDownloadTask task;
    private int progress = 0;

    public ProgressWriteFile(PackageDownloadTask task, File file, String mode) throws FileNotFoundException {
        super(file, mode);
        this.task = task;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        super.write(buffer, offset, length);
        // Counts from this object's creation, not from the file offset: writes of 4096 and then
        // 1000 bytes publish 4096 and then 5096.
        progress += length;
        this.task.publishProgress(progress);
    }
}
