// Stand-in helper for Forge 47's EventBus: finds the event type of a listener lambda from its call site.
package net.minecraftforge.eventbus;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.*;
import org.objectweb.asm.tree.analysis.Analyzer;
import org.objectweb.asm.tree.analysis.AnalyzerException;
import org.objectweb.asm.tree.analysis.Frame;
import org.objectweb.asm.tree.analysis.SourceInterpreter;
import org.objectweb.asm.tree.analysis.SourceValue;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.*;

/**
 * addListener(Consumer) gets an erased lambda. The compiler recorded the lambda's real parameter type
 * in the invokedynamic that made it, so the caller's bytecode is read with ASM: the addListener call
 * on the caller's line, the instruction that pushed its Consumer argument, and that instruction's
 * instantiated method type. Also gives listener methods in the order their class file declares them,
 * so listeners of equal priority run in source order (reflection's order is unspecified).
 */
final class ListenerTypes {
    private static final String METAFACTORY = "java/lang/invoke/LambdaMetafactory";

    private ListenerTypes() {
    }

    /**
     * Forge's EventBus reads a Consumer's event type from the lambda's generated class with
     * TypeTools. This stub instead reads the caller's class file, so it succeeds only when every
     * addListener(Consumer) call on the caller's line gets a lambda or method reference built
     * there, and all of them name one event type. Where the frame has no line number, every such
     * call in the method counts. Otherwise it throws IllegalArgumentException, which asks for the
     * overload that takes the event class.
     */
    static Class<?> resolveFromCaller() {
        StackWalker.StackFrame caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
                .walk(frames -> frames
                        .filter(f -> !f.getDeclaringClass().getPackageName().equals(ListenerTypes.class.getPackageName()))
                        .findFirst())
                .orElseThrow();
        Class<?> owner = caller.getDeclaringClass();
        try {
            return resolve(owner, caller.getMethodName(), caller.getDescriptor(), caller.getLineNumber());
        } catch (IOException | AnalyzerException | ClassNotFoundException | RuntimeException e) {
            throw new IllegalArgumentException("Cannot find the event type of the listener added in " + owner.getName() + "."
                    + caller.getMethodName() + " (line " + caller.getLineNumber() + "); pass the event class explicitly", e);
        }
    }

    private static Class<?> resolve(Class<?> owner, String methodName, String desc, int line)
            throws IOException, AnalyzerException, ClassNotFoundException {
        ClassNode classNode = new ClassNode();
        ClassLoader loader = owner.getClassLoader() != null ? owner.getClassLoader() : ClassLoader.getSystemClassLoader();
        try (InputStream in = loader.getResourceAsStream(owner.getName().replace('.', '/') + ".class")) {
            if (in == null) throw new IOException("no class file for " + owner.getName());
            new ClassReader(in).accept(classNode, ClassReader.SKIP_FRAMES);
        }
        MethodNode method = classNode.methods.stream()
                .filter(m -> m.name.equals(methodName) && m.desc.equals(desc))
                .findFirst().orElseThrow(() -> new IllegalStateException("method not found in class file"));

        List<MethodInsnNode> calls = new ArrayList<>();
        boolean hasLines = false;
        int currentLine = -1;
        for (AbstractInsnNode insn = method.instructions.getFirst(); insn != null; insn = insn.getNext()) {
            if (insn instanceof LineNumberNode ln) {
                currentLine = ln.line;
                hasLines = true;
            } else if (insn instanceof MethodInsnNode call && call.name.equals("addListener")
                    && call.desc.endsWith("Ljava/util/function/Consumer;)V") && (line < 0 || currentLine == line)) {
                calls.add(call);
            }
        }
        if (calls.isEmpty() && hasLines) throw new IllegalStateException("no addListener call on line " + line);

        Frame<SourceValue>[] frames = new Analyzer<>(new SourceInterpreter()).analyze(classNode.name, method);
        Set<String> types = new LinkedHashSet<>();
        for (MethodInsnNode call : calls) {
            Frame<SourceValue> frame = frames[method.instructions.indexOf(call)];
            SourceValue consumer = frame.getStack(frame.getStackSize() - 1);
            for (AbstractInsnNode source : consumer.insns) {
                types.add(lambdaParameter(source));
            }
        }
        if (types.size() != 1) throw new IllegalStateException("listener event types found: " + types);
        return Class.forName(types.iterator().next(), false, loader);
    }

    private static String lambdaParameter(AbstractInsnNode source) {
        if (source instanceof InvokeDynamicInsnNode indy && indy.bsm.getOwner().equals(METAFACTORY)
                && indy.bsmArgs.length >= 3 && indy.bsmArgs[2] instanceof Type instantiated) {
            Type[] args = instantiated.getArgumentTypes();
            if (args.length == 1) return args[0].getClassName();
        }
        throw new IllegalStateException("the Consumer passed is not a lambda or method reference made at the call");
    }

    /** The methods sorted by their position in their declaring class file, then by name. */
    static List<Method> inDeclarationOrder(Method[] methods) {
        Map<Class<?>, Map<String, Integer>> orders = new HashMap<>();
        List<Method> sorted = new ArrayList<>(Arrays.asList(methods));
        sorted.sort(Comparator.comparingInt((Method m) -> orders.computeIfAbsent(m.getDeclaringClass(), ListenerTypes::methodOrder)
                        .getOrDefault(m.getName() + Type.getMethodDescriptor(m), Integer.MAX_VALUE))
                .thenComparing(Method::getName));
        return sorted;
    }

    private static Map<String, Integer> methodOrder(Class<?> owner) {
        Map<String, Integer> order = new HashMap<>();
        ClassLoader loader = owner.getClassLoader() != null ? owner.getClassLoader() : ClassLoader.getSystemClassLoader();
        try (InputStream in = loader.getResourceAsStream(owner.getName().replace('.', '/') + ".class")) {
            if (in == null) return order;
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                    order.putIfAbsent(name + descriptor, order.size());
                    return null;
                }
            }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        } catch (IOException ignored) {
            // name order only
        }
        return order;
    }
}
