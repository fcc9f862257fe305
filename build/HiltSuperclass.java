/*
 * Rewrites compiled classes in place so that each class annotated as a Hilt entry point extends
 * its generated Hilt_ class. main walks the directory given as the first argument and works out
 * the expected Hilt_ name for each class file. It skips a file unless that Hilt_ class file
 * exists, the superclass is not yet swapped and isEntryPoint finds the annotation. For the rest,
 * an ASM visitor chain swaps the superclass in the header, the generic signature and the super
 * calls, then overwrites the file.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Build step after compiling (what Hilt's Gradle plugin does): each @AndroidEntryPoint or
 * @HiltAndroidApp class X gets its generated Hilt_X as superclass, in its super calls and signature.
 */
public class HiltSuperclass {
  /**
   * Descriptors in JVM form, so they compare directly with the strings ASM passes to
   * visitAnnotation.
   */
  private static final List<String> ENTRY_POINTS = List.of(
      "Ldagger/hilt/android/AndroidEntryPoint;", "Ldagger/hilt/android/HiltAndroidApp;");

  public static void main(String[] args) throws IOException {
    Path classes = Path.of(args[0]);
    List<Path> files;
    try (Stream<Path> walk = Files.walk(classes)) {
      files = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
    }
    int swapped = 0;
    for (Path file : files) {
      byte[] bytes = Files.readAllBytes(file);
      ClassReader reader = new ClassReader(bytes);
      String name = reader.getClassName();
      // Keeps the package path, prefixes the simple name and turns nested-class dollars into
      // underscores, e.g. com/app/Main$Inner gives com/app/Hilt_Main_Inner; in the default package
      // lastIndexOf is -1, so the prefix is empty.
      String hilt = name.substring(0, name.lastIndexOf('/') + 1) + "Hilt_"
          + name.substring(name.lastIndexOf('/') + 1).replace('$', '_');
      // The cheap checks run before the annotation scan; skipping classes already on Hilt_ means a
      // second run changes nothing.
      if (!Files.exists(classes.resolve(hilt + ".class")) || reader.getSuperName().equals(hilt)
          || !isEntryPoint(reader)) {
        continue;
      }
      String base = reader.getSuperName();
      // Flags 0 copy max stack and frames as read instead of recomputing them.
      ClassWriter writer = new ClassWriter(0);
      reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
        @Override
        public void visit(int version, int access, String n, String signature, String superName,
            String[] interfaces) {
          // Both the plain form "Lbase;" and the parameterized form "Lbase<" are replaced; a class
          // without a generic signature keeps null.
          String sig = signature == null ? null : signature.replace("L" + base + ";", "L" + hilt + ";")
              .replace("L" + base + "<", "L" + hilt + "<");
          super.visit(version, access, n, sig, hilt, interfaces);
        }

        @Override
        public MethodVisitor visitMethod(int access, String n, String desc, String signature,
            String[] exceptions) {
          return new MethodVisitor(Opcodes.ASM9, super.visitMethod(access, n, desc, signature, exceptions)) {
            @Override
            public void visitMethodInsn(int opcode, String owner, String mn, String md, boolean itf) {
              // Every INVOKESPECIAL on the old superclass, such as super constructor and super
              // method calls, now targets Hilt_; other calls keep their owner.
              super.visitMethodInsn(opcode, opcode == Opcodes.INVOKESPECIAL && owner.equals(base) ? hilt : owner,
                  mn, md, itf);
            }
          };
        }
      }, 0);
      Files.write(file, writer.toByteArray());
      swapped++;
    }
    System.out.println("Hilt superclass set on " + swapped + " classes");
  }

  private static boolean isEntryPoint(ClassReader reader) {
    boolean[] found = {false};
    reader.accept(new ClassVisitor(Opcodes.ASM9) {
      @Override
      public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
        // The visible flag is ignored, so class-retained annotations count as well as runtime
        // ones; returning null skips the annotation's values.
        found[0] |= ENTRY_POINTS.contains(descriptor);
        return null;
      }
    }, ClassReader.SKIP_CODE);
    return found[0];
  }
}
