/*
 * Minimal stream contract with a movable byte position, a read that fills a buffer from index 0,
 * and close.
 */
package app.io;

import java.io.IOException;

public interface SeekableStream {

    public long getPosition();

    public  void seek(long position);

    public  int read(byte[] bytes, int size) throws IOException ;

	public void close() throws IOException;


}
