/*
 * Wraps one object for reflective method calls and field lookups. call first tries lookupMethod,
 * which needs exact parameter types and falls back to a match by name and count. If that fails,
 * call uses findMethod, which accepts assignable, boxed or AnyType parameters. invokeMethod makes
 * the chosen method accessible and invokes it on the target. It wraps the result in a new
 * Reflector, or wraps the receiver for void methods, so calls can be chained. Reflection failures
 * come out as ReflectException.
 */
package app.reflect2;

import sdk.core.support.util.Logger2;
import app.strings.append.core.DecodingAppender;
import app.strings.decode.core.impl.StringDecoder;
import com.vg.nativecodec.NativeStringDecoder;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

public final class Reflector {
	
	public final Object target;
	
	/**
	 * A null target is accepted, for example from a static void call, but any later lookup then
	 * throws NullPointerException in getTargetClass.
	 */
	public Reflector(Object target) {
		this.target = target;
	}
	
	public static Reflector invokeMethod(Method method, Object receiver, Object ... args) throws ReflectException {
		try {
			makeAccessible(method);
			// For a void method, the receiver is wrapped instead of null, so the caller can keep
			// calling on the same object.
			if(method.getReturnType() == Void.TYPE) {
				method.invoke(receiver, args);
				return new Reflector(receiver);
			}else {
				return new Reflector(method.invoke(receiver, args));
			}
		}catch(Exception e) {
			// All failures are wrapped here. An exception thrown by the invoked method arrives as
			// InvocationTargetException, so the original exception is the cause of the cause.
			throw new ReflectException(e);
		}
	}
	
	/**
	 * Passing null parameter types is treated by Class.getMethod as an empty list, so this targets
	 * a no-argument method.
	 */
	public Reflector call(String name) throws ReflectException {
		return call(name, null);
	}
	
	public Reflector call(String name, Class<?>[] parameterTypes, Object ... args) throws ReflectException{
		try{
			return invokeMethod(lookupMethod(name, parameterTypes), target, args);
		}catch(NoSuchMethodException noSuchMethodException) {
			// Reached only when lookupMethod, including its name-and-count fallback, found
			// nothing; findMethod then retries with assignable types.
			try{
				return invokeMethod(findMethod(name, parameterTypes), target, args);
			}catch(NoSuchMethodException authoritative) {
				throw new ReflectException(authoritative);
			}
		}
	}
	
	// Placeholder parameter type that matches any declared parameter type
	public static class AnyType {}
	
	public final Method findMethod(String name, Class<?>[] parameterTypes) throws NoSuchMethodException{
		Class<?> type = target.getClass();
		// getMethods covers public methods, including inherited ones. The loop below then checks
		// declared methods, private ones included, from the runtime class up to Object.
		Method[] methods = type.getMethods();
		for(Method method : methods) {
			if(matchesMethod(method, name, parameterTypes)) return method;
		}
		while(true) {
			for(Method method : type.getDeclaredMethods()) {
				if(matchesMethod(method, name, parameterTypes)) return method;
			}
			type = type.getSuperclass();
			if(type == null) break;
		}
		// No match was found; the message combines the method name, the parameter type list and
		// the target class.
		StringBuilder builder = new StringBuilder();
		DecodingAppender.appendWithString(new byte[]{}, 136, builder, name);
		StringBuilder message = builder.append(NativeStringDecoder.decode(new byte[]{}, 68)).append(Arrays.toString(parameterTypes))
				.append(StringDecoder.decode(new byte[]{}, 163)).append(getTargetClass());
		throw new NoSuchMethodException(DecodingAppender.appendAndBuild(new byte[]{}, 242, message));
		
	}
		
	/**
	 * Lengths are compared here because matchesParameterTypes only walks the supplied array and
	 * never checks counts.
	 */
	public final boolean matchesMethod(Method method, String name, Class<?>[] parameterTypes) {
		return 	method.getName().equals(name) && 
				method.getParameterTypes().length == parameterTypes.length && 
				matchesParameterTypes(
					method.getParameterTypes(), 
					parameterTypes
				);
	}

	/**
	 * Both sides are boxed before the assignability test, and AnyType matches any position. For
	 * example, declared (long, Object) with supplied (Long, int) matches, because Long equals Long
	 * and Object accepts Integer. Declared (int) with supplied (long) fails, because Integer is
	 * not assignable from Long. Empty arrays skip the loop and match.
	 */
	private boolean matchesParameterTypes(Class<?>[] declaredTypes, Class<?>[] actualTypes){
		boolean loop = true;
		for(int a = 0; (a < actualTypes.length); a++) {
			if((actualTypes[a] != AnyType.class) && !(wrapPrimitive(declaredTypes[a])).isAssignableFrom(wrapPrimitive(actualTypes[a]))){
				loop = false;
				break;
			}
			else{
				loop = true;
			}
		}
		return loop;
	}
	
	public Method lookupMethod(String name, Class ... parameterTypes) throws NoSuchMethodException {
		Class<?> ll = getTargetClass();
		try {
			// Tries an exact public match first, including inherited methods.
			return (ll.getMethod(name, parameterTypes));
		}catch(NoSuchMethodException e) {
			// Next tries an exact declared match on each class up the superclass chain, which also
			// finds non-public methods.
			while (true) {
		      try {
		        return ll.getDeclaredMethod(name, parameterTypes);
		      }catch (NoSuchMethodException e1) {
		    	  e1.printStackTrace();
		    	  ll = ll.getSuperclass();
		    	  if(ll == null){
		    		  // Last resort: match by name and parameter count only
		    		  Class<?> targetClass = getTargetClass();
		    		  for (Method method : targetClass.getMethods()) {
				        if (!name.equals(method.getName()))
				          continue; 
				        Class[] types = method.getParameterTypes();
				        // With debug logging on, this logs every parameter type of each same-name
				        // method with its 1-based position.
				        if(Logger2.isDebugEnabled()) {
				        	int index = 1;
					        for (Class psType : types) {
					          String tag = StringDecoder.decode(new byte[]{}, 3);
					          StringBuilder builder = new StringBuilder();
					          builder.append(StringDecoder.decode(new byte[]{}, 226));
					          builder.append(targetClass);
					          DecodingAppender.appendWithString(new byte[]{}, 114, builder, name);
					          DecodingAppender.appendWithInt(new byte[]{}, 227, builder, index);
					          Logger2.logDebug(tag, 
					              builder.append(StringDecoder.decode(new byte[]{}, 76)).append(psType.getName()).toString());
					          index++;
					        } 
				        }
				        // Only the parameter count is compared here, so among overloads with the
				        // same count, the first one returned by getMethods wins, and that order is
				        // not specified.
				        if (types == null || types.length != parameterTypes.length)
				          continue; 
				        return method;
				      } 
		    		  // Thrown without a message; call catches it and falls back to findMethod.
		    		  throw new NoSuchMethodException();
		    	  }
		      }
		    } 
		}
		
	}
	
	/**
	 * Maps each of the nine primitive classes, void included, to its wrapper. Null returns null,
	 * and reference types pass through unchanged.
	 */
	public static Class<?> wrapPrimitive(Class<?> clazz){

		if (clazz == null) {
            return null;
        }

        if (!clazz.isPrimitive()) {
            return clazz;
        }

        if (Boolean.TYPE == clazz) {
            return Boolean.class;
        }

        if (Integer.TYPE == clazz) {
            return Integer.class;
        }

        if (Long.TYPE == clazz) {
            return Long.class;
        }

        if (Short.TYPE == clazz) {
            return Short.class;
        }

        if (Byte.TYPE == clazz) {
            return Byte.class;
        }

        if (Double.TYPE == clazz) {
            return Double.class;
        }

        if (Float.TYPE == clazz) {
            return Float.class;
        }

        if (Character.TYPE == clazz) {
            return Character.class;
        }

        if (Void.TYPE == clazz) {
            return Void.class;
        }

        return clazz;
	}
	
	/**
	 * With a type given, only type[0] is used, and both the field name and the field type's class
	 * name must match. Without a type, the method looks for a public field first and then for
	 * declared fields up the chain.
	 */
	public final Field findField(String name, Class<?> ... type) throws ReflectException {
	    Class<?> type1 = getTargetClass();
	    
	    if (type != null && type.length > 0) {
	      do {
	    	try {
		        Field[] fields = type1.getDeclaredFields();
		        for (Field f : fields) {
		        	Class<?> instantceClazz = f.getType();
		        	if(instantceClazz == null) continue;
		        	// Types are compared by class name rather than by Class identity, so a
		        	// same-named class from another loader also matches.
		        	if(
		        			instantceClazz.getName().equals(type[0].getName()) &&
		        			f.getName().equals(name)
		        	) {
		        		return makeAccessible(f);
		        	}else {
		        		continue;
		        	}
		        } 
	    	}catch(Exception e) {
	    		// An error while reading one class's fields is printed, and the search continues
	    		// with its superclass.
	    		e.printStackTrace();
	    	}
	    	type1 = type1.getSuperclass();
	      }
	      while (type1 != null);
	      throw new ReflectException(NativeStringDecoder.decode(new byte[]{}, 249));
	    } 
	    try {
	      // A public field found here is returned without makeAccessible.
	      return type1.getField(name);
	    } catch (NoSuchFieldException e) {
	      do {	
	    	try {  
		        return makeAccessible(type1.getDeclaredField(name));
	    	}catch(NoSuchFieldException e1) {
	    		e1.printStackTrace();
	    		// In a do-while loop, continue jumps to the condition, so the search still moves
	    		// to the superclass.
	    		continue;
	    	}
	      } while ((type1 = type1.getSuperclass()) != null);
	      // The exception wrapped is the first one, from getField, not one from the declared-field
	      // search.
	      throw new ReflectException(e);
	    } 
	 }
	
	/**
	 * Returns the same object, so it can be used inline; null returns null.
	 */
	public static <T extends AccessibleObject> T makeAccessible(T member){
		if(member == null) return null;
		if(member instanceof Member) {
			final Member each = Member.class.cast(member);
			// A public member is left untouched only if its declaring class is public too;
			// otherwise setAccessible is applied.
			if(Modifier.isPublic(each.getModifiers()) && Modifier.isPublic(each.getDeclaringClass().getModifiers())) {
				return member;
			}
		}
		if(!member.isAccessible()) {
			member.setAccessible(true);
		}
		return member;
	}

	/**
	 * Uses the runtime class rather than a declared type, so lookups see subclass members.
	 */
	public Class<?> getTargetClass(){
		return target.getClass();
	}
	
	/**
	 * Hash code, string form and equality all delegate to the wrapped target, so two Reflectors
	 * around equal objects are equal.
	 */
	@Override
	public int hashCode() {
		return target.hashCode();
	}
	
	@Override
	public String toString() {
		return target.toString();
	}
	
	
	@Override
	public boolean equals(Object other) {
		boolean temp = other instanceof Reflector;
		if(temp){
			return (target.equals(((Reflector) other).target));
		}else{
			return false;
		}
	}
}
