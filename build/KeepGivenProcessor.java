/*
 * Wraps a Dagger or Hilt annotation processor so that it never adds a source file for a type the
 * compilation already knows. init hands the delegate a copy of the processing environment in which
 * only the Filer differs. That Filer answers a request for a source of a known type with a
 * throwaway file object that discards what is written, and passes every other request to the real
 * Filer. Every other Processor method forwards unchanged. The nested Component and EntryPoints
 * classes bind the wrapper to one concrete processor each.
 */
import java.io.OutputStream;
import java.io.Writer;
import java.net.URI;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.Processor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.FileObject;
import javax.tools.JavaFileManager;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;

/**
 * Build step for kapt: runs one of Dagger's or Hilt's processors with a file writer that drops
 * each source whose type the project already holds (its given generated Java), so that only what
 * is truly missing is generated: the Dagger component, the Hilt_* bases and missing factories.
 */
public class KeepGivenProcessor implements Processor {
  /**
   * The wrapped processor; every Processor call ends here, and init is the only one whose argument
   * is altered.
   */
  private final Processor delegate;

  protected KeepGivenProcessor(Processor delegate) {
    this.delegate = delegate;
  }

  /** Dagger's component processor. */
  public static class Component extends KeepGivenProcessor {
    /**
     * Processor discovery instantiates processors through a public no-argument constructor, so
     * each concrete delegate gets its own subclass.
     */
    public Component() {
      super(new dagger.internal.codegen.ComponentProcessor());
    }
  }

  /** Hilt's processor of @AndroidEntryPoint and @HiltAndroidApp classes. */
  public static class EntryPoints extends KeepGivenProcessor {
    public EntryPoints() {
      super(new dagger.hilt.android.processor.internal.androidentrypoint.AndroidEntryPointProcessor());
    }
  }

  @Override
  public void init(ProcessingEnvironment env) {
    // The real Filer, used for every file that is not dropped.
    Filer filer = env.getFiler();
    Filer keeping = new Filer() {
      @Override
      public JavaFileObject createSourceFile(CharSequence name, Element... originating)
          throws java.io.IOException {
        // A non-null element means a type with this name is already visible to the compilation,
        // from sources or the classpath, so a newly generated one would clash with it.
        if (env.getElementUtils().getTypeElement(name) != null) {
          // This object is never registered with the real Filer, so the compiler does not see it
          // as a new source; the delegate can write to it as usual and every byte or char is
          // discarded.
          return new SimpleJavaFileObject(URI.create("string:///dropped/" + name + ".java"),
              JavaFileObject.Kind.SOURCE) {
            @Override
            public Writer openWriter() {
              return Writer.nullWriter();
            }

            @Override
            public OutputStream openOutputStream() {
              return OutputStream.nullOutputStream();
            }
          };
        }
        // Unknown types are generated normally, with their originating elements kept for
        // incremental builds.
        return filer.createSourceFile(name, originating);
      }

      @Override
      public JavaFileObject createClassFile(CharSequence name, Element... originating)
          throws java.io.IOException {
        // Class files, as well as created and read resources, pass through unchanged; only source
        // files are filtered.
        return filer.createClassFile(name, originating);
      }

      @Override
      public FileObject createResource(JavaFileManager.Location location, CharSequence pkg,
          CharSequence relativeName, Element... originating) throws java.io.IOException {
        return filer.createResource(location, pkg, relativeName, originating);
      }

      @Override
      public FileObject getResource(JavaFileManager.Location location, CharSequence pkg,
          CharSequence relativeName) throws java.io.IOException {
        return filer.getResource(location, pkg, relativeName);
      }
    };
    // The delegate must be initialised before process runs, since it reads its Filer and utilities
    // from the environment given here; apart from getFiler, each method returns what the real
    // environment returns.
    delegate.init(new ProcessingEnvironment() {
      @Override
      public Map<String, String> getOptions() {
        return env.getOptions();
      }

      @Override
      public Messager getMessager() {
        return env.getMessager();
      }

      @Override
      public Filer getFiler() {
        return keeping;
      }

      @Override
      public Elements getElementUtils() {
        return env.getElementUtils();
      }

      @Override
      public Types getTypeUtils() {
        return env.getTypeUtils();
      }

      @Override
      public SourceVersion getSourceVersion() {
        return env.getSourceVersion();
      }

      @Override
      public Locale getLocale() {
        return env.getLocale();
      }
    });
  }

  @Override
  public Set<String> getSupportedOptions() {
    return delegate.getSupportedOptions();
  }

  @Override
  public Set<String> getSupportedAnnotationTypes() {
    return delegate.getSupportedAnnotationTypes();
  }

  @Override
  public SourceVersion getSupportedSourceVersion() {
    return delegate.getSupportedSourceVersion();
  }

  @Override
  public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment round) {
    // The delegate's return value decides whether the annotations are claimed, exactly as if it
    // ran unwrapped.
    return delegate.process(annotations, round);
  }

  @Override
  public Iterable<? extends javax.annotation.processing.Completion> getCompletions(Element element,
      AnnotationMirror annotation, ExecutableElement member, String userText) {
    return delegate.getCompletions(element, annotation, member, userText);
  }
}
