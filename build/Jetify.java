/*
 * Copies a jar entry by entry into a new jar. Each .class entry goes through ASM's ClassRemapper,
 * so every type name listed in CLASSES is rewritten, and all other entries are copied byte for
 * byte. The anonymous Remapper's map() picks the new name, and main streams the entries from
 * args[0] to args[1].
 */
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Build tool: rewrites a jar's references to the old android.support classes to their androidx
 * names, as the Jetifier did in the original build. Usage: java Jetify.java in.jar out.jar
 */
public class Jetify {
	/**
	 * Pairs of old and new internal names; an old name ending in '/' is a package prefix, so
	 * android/support/annotation/NonNull becomes androidx/annotation/NonNull. The first matching
	 * row wins.
	 */
	static final String[][] CLASSES = {
			{"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
			{"android/support/v4/app/DialogFragment", "androidx/fragment/app/DialogFragment"},
			{"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
			{"android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"},
			{"android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity"},
			{"android/support/v7/app/AppCompatDialog", "androidx/appcompat/app/AppCompatDialog"},
			{"android/support/v7/app/AppCompatDialogFragment", "androidx/appcompat/app/AppCompatDialogFragment"},
			{"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
			{"android/support/v4/graphics/drawable/DrawableCompat", "androidx/core/graphics/drawable/DrawableCompat"},
			{"android/support/annotation/", "androidx/annotation/"},
	};

	public static void main(String[] args) throws IOException {
		Remapper remapper = new Remapper() {
			@Override
			public String map(String name) {
				for (String[] c : CLASSES) {
					// Matches the exact name, a package prefix or a nested class.
					// android/support/v4/app/Fragment$SavedState matches the Fragment row through
					// the '$' test, while android/support/v4/app/FragmentActivity matches none of
					// the three tests and falls through to its own row.
					if (name.equals(c[0]) || (c[0].endsWith("/") && name.startsWith(c[0]))
							|| name.startsWith(c[0] + "$")) {
						return c[1] + name.substring(c[0].length());
					}
				}
				// Any android/support name without a row stops the run with an exception, so no
				// old reference reaches the output.
				if (name.startsWith("android/support/")) {
					throw new IllegalStateException("no androidx name for " + name);
				}
				return name;
			}
		};
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
			 ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
			for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
				byte[] data = in.readAllBytes();
				if (e.getName().endsWith(".class")) {
					ClassReader reader = new ClassReader(data);
					// Flags 0 mean nothing is recomputed, which works because renaming types
					// changes no instruction or stack size.
					ClassWriter writer = new ClassWriter(0);
					reader.accept(new ClassRemapper(writer, remapper), 0);
					data = writer.toByteArray();
				}
				out.putNextEntry(new ZipEntry(e.getName()));
				out.write(data);
			}
		}
	}
}
