/*
 * Asks a list of ImageHeaderParser instances, in list order, for an image's orientation or type,
 * and returns the first answer other than -1 or UNKNOWN. The source can be an InputStream, a
 * ByteBuffer or a ParcelFileDescriptorRewinder. Each public entry point wraps its source in an
 * OrientationReader or TypeReader whose single call runs one parser. That call then puts the
 * source back at its starting point, by reset() to a mark, by rewinding the buffer, or by calling
 * rewindAndGet(), so the next parser sees the same bytes. getOrientationInternal and
 * getTypeInternal run the loop, and checked exceptions from a parser leave unwrapped through
 * sneakyThrow.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class a {
    /**
     * One step of the orientation search: given one parser, it returns what that parser reads from
     * the source the implementation captured; getOrientationInternal treats -1 as no answer and
     * moves on to the next parser.
     */
    public interface OrientationReader {
        int getOrientation(ImageHeaderParser imageHeaderParser);
    }

    /**
     * Same role as OrientationReader for image type, with UNKNOWN as the no-answer value that
     * makes getTypeInternal try the next parser.
     */
    public interface TypeReader {
        ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser);
    }

    /**
     * A null stream yields -1 without calling any parser; all parsers share one stream, so its
     * read position has to be restored between them.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool) {
        if (is == null) {
            return -1;
        }
        // Wraps a stream that can't mark, using the pool for its buffer, because the loop below
        // depends on mark() and reset() to replay the header for each parser.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        final InputStream markedIs = is;
        // Marked once, before the first parser, and every parser's call ends with reset() to this
        // point. Per the InputStream contract, reset() may throw IOException if a parser has read
        // more bytes than this read limit since the mark.
        markedIs.mark(5242880);
        return getOrientationInternal(parsers, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser parser) {
                try {
                    try {
                        int parse = parser.getOrientation(markedIs, byteArrayPool);
                        return parse;
                    } finally {
                        // In finally so the stream goes back to the mark even when the parser
                        // throws, though the exception still ends the search.
                        markedIs.reset();
                    }
                } catch (Throwable thrown) {
                    // Passes a checked exception from the parser through OrientationReader, whose
                    // method declares none, without wrapping it.
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows checked exceptions without declaring them
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is unchecked and erased, so the original Throwable object is
                // thrown as is; the RuntimeException return type only lets callers write throw
                // sneakyThrow(...).
                throw (T) thrown;
            }
        });
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, ByteBuffer byteBuffer, final ArrayPool byteArrayPool) {
        if (byteBuffer == null) {
            return -1;
        }
        final ByteBuffer byteBuffer2 = byteBuffer;
        return getOrientationInternal(parsers, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser parser) {
                try {
                    int orientation = parser.getOrientation(byteBuffer2, byteArrayPool);
                    return orientation;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                } finally {
                    // Rewound in finally, on success and failure alike, so the next parser does
                    // not start where this one stopped.
                    ByteBufferUtil.rewind(byteBuffer2);
                }
            }
        });
    }

    /**
     * Unlike the stream and buffer forms there is no null check here; each parser gets its own
     * RecyclableBufferedInputStream, opened on the descriptor's FileDescriptor and backed by the
     * pool.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool byteArrayPool) {
        return getOrientationInternal(parsers, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser parser) {
                try {
                    RecyclableBufferedInputStream pooledInputStream = null;
                    int orientation;
                    try {
                        // The stream is opened on the descriptor returned by rewindAndGet(); on both the success
                        // and failure paths the wrapper is released and rewindAndGet() is called again before
                        // returning or rethrowing.
                        pooledInputStream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                        orientation = parser.getOrientation(pooledInputStream, byteArrayPool);
                    } catch (Throwable th) {
                        // Still null if rewindAndGet() or either constructor threw, in which case
                        // there is nothing to release.
                        if (pooledInputStream != null) {
                            pooledInputStream.release();
                        }
                        parcelFileDescriptorRewinder.rewindAndGet();
                        // Rethrowing a Throwable compiles here because the enclosing try catches
                        // it and hands it to sneakyThrow.
                        throw th;
                    }
                    pooledInputStream.release();
                    parcelFileDescriptorRewinder.rewindAndGet();
                    return orientation;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }
        });
    }

    // Rethrows the parsers' checked IOException without declaring it
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Used by the ByteBuffer and descriptor readers; the InputStream readers declare their own
        // private copy with the same body.
        throw (T) thrown;
    }

    /**
     * Earlier parsers win: with parsers A, B, C where A returns -1 and B returns 6, the result is
     * 6 and C is never called. An empty list gives -1, and an exception from any parser stops the
     * loop and reaches the caller.
     */
    public static int getOrientationInternal(List<ImageHeaderParser> parsers, OrientationReader callback) {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            int parse = callback.getOrientation(parsers.get(i));
            if (parse != -1) {
                return parse;
            }
        }
        return -1;
    }

    /**
     * A null stream yields UNKNOWN without calling any parser; here the pool only backs the
     * wrapper stream, since parser.getType takes the stream alone.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool) {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        final InputStream markedIs = is;
        // Same mark, then reset-per-parser scheme and read limit as the orientation path over a
        // stream.
        markedIs.mark(5242880);
        return getTypeInternal(parsers, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) {
                try {
                    try {
                        ImageHeaderParser.ImageType type = parser.getType(markedIs);
                        return type;
                    } finally {
                        markedIs.reset();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows checked exceptions without declaring them
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    /**
     * No pool parameter, because parsers read the buffer directly.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, ByteBuffer byteBuffer) {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        final ByteBuffer byteBuffer2 = byteBuffer;
        return getTypeInternal(parsers, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) {
                try {
                    ImageHeaderParser.ImageType type = parser.getType(byteBuffer2);
                    return type;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                } finally {
                    ByteBufferUtil.rewind(byteBuffer2);
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool byteArrayPool) {
        return getTypeInternal(parsers, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) {
                try {
                    RecyclableBufferedInputStream pooledInputStream = null;
                    ImageHeaderParser.ImageType type;
                    try {
                        // Same open, release and rewindAndGet() sequence as the orientation path, repeated for
                        // every parser.
                        pooledInputStream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                        type = parser.getType(pooledInputStream);
                    } catch (Throwable th) {
                        if (pooledInputStream != null) {
                            pooledInputStream.release();
                        }
                        parcelFileDescriptorRewinder.rewindAndGet();
                        throw th;
                    }
                    pooledInputStream.release();
                    parcelFileDescriptorRewinder.rewindAndGet();
                    return type;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }
        });
    }

    /**
     * Mirrors getOrientationInternal with UNKNOWN as the miss value: if the first parser answers
     * UNKNOWN and the second any other type, that type is returned and the third is not called. An
     * empty list gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getTypeInternal(List<ImageHeaderParser> parsers, TypeReader callback) {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType parse = callback.getType(parsers.get(i));
            if (parse != ImageHeaderParser.ImageType.UNKNOWN) {
                return parse;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
