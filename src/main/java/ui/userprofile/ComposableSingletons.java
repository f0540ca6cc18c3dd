/*
 * Holds a fixed set of composable lambda objects as static final fields. Each one is built once,
 * when the class is first initialized, by wrapping a body object with an integer key through the
 * compose runtime's composableLambdaInstance factory. Screens read them either straight from the
 * public fields or through the static getters, which hand back the same instance on every call.
 * Static fields are initialized in declaration order during class initialization, so every field
 * is set before any getter can run. Most fields take their body from a field of a shared holder
 * class, while a few wrap the INSTANCE singleton of a dedicated body class.
 */
package ui.userprofile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Shared composable lambda instances, created once and reused by the screens of this package.
public abstract class ComposableSingletons {
    /**
     * Each field passes three things to composableLambdaInstance: an integer key written as a
     * literal, so it is the same on every run; false for the tracked flag; and the body object the
     * lambda runs when invoked.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1483661102, false, Lambda1Bodies.lambda1Body);
    /**
     * lambda2 wraps the INSTANCE singleton of Lambda2Body. Each body class reached through
     * INSTANCE in this class is used by exactly one field, whereas holder classes such as
     * Lambda1Bodies supply bodies to many fields through separately named fields.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-2037724561, false, Lambda2Body.INSTANCE);
    /**
     * Lambda3Bodies first appears here. It supplies lambda3, lambda18 and many fields up to
     * lambda70, and no field after lambda70 uses it.
     */
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1108190641, false, Lambda3Bodies.lambda3Body);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1207607350, false, Lambda4Body.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(2115277147, false, Lambda5Body.INSTANCE);
    /**
     * lambda6 takes a different field of the same holder as lambda1. The holder class is shared,
     * but each ComposableLambda names its own body field, matching its own number.
     */
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(874679248, false, Lambda1Bodies.lambda6Body);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(1025782227, false, Lambda7Body.INSTANCE);
    /**
     * Lambda8Bodies supplies lambda8 here, and later supplies every paired field from lambda64 to
     * lambda84 that has a getter.
     */
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(264026041, false, Lambda8Bodies.lambda8Body);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-554899204, false, Lambda9Body.INSTANCE);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(615335448, false, Lambda1Bodies.lambda10Body);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-203589797, false, Lambda11Body.INSTANCE);
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(-855870759, false, Lambda1Bodies.lambda12Body);
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(-1155154532, false, Lambda13Body.INSTANCE);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(559474583, false, Lambda1Bodies.lambda14Body);
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(1594714612, false, Lambda15Body.INSTANCE);
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(1988253786, false, Lambda1Bodies.lambda16Body);
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(-1376155721, false, Lambda17Body.INSTANCE);
    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(-855651928, false, Lambda3Bodies.lambda18Body);
    /**
     * From lambda19 to lambda63, bodies from Lambda1Bodies and Lambda3Bodies come mostly in runs
     * of two. The run is broken by lambda33, which uses its own body class.
     */
    public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(214510081, false, Lambda1Bodies.lambda19Body);
    public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(-257487328, false, Lambda1Bodies.lambda20Body);
    public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(597720671, false, Lambda3Bodies.lambda21Body);
    public static final ComposableLambda lambda22 = ComposableLambdaKt.composableLambdaInstance(-343199971, false, Lambda3Bodies.lambda22Body);
    public static final ComposableLambda lambda23 = ComposableLambdaKt.composableLambdaInstance(-1768739720, false, Lambda1Bodies.lambda23Body);
    public static final ComposableLambda lambda24 = ComposableLambdaKt.composableLambdaInstance(-91716393, false, Lambda1Bodies.lambda24Body);
    public static final ComposableLambda lambda25 = ComposableLambdaKt.composableLambdaInstance(-1558406752, false, Lambda3Bodies.lambda25Body);
    public static final ComposableLambda lambda26 = ComposableLambdaKt.composableLambdaInstance(1795639902, false, Lambda3Bodies.lambda26Body);
    public static final ComposableLambda lambda27 = ComposableLambdaKt.composableLambdaInstance(370100153, false, Lambda1Bodies.lambda27Body);
    public static final ComposableLambda lambda28 = ComposableLambdaKt.composableLambdaInstance(2047123480, false, Lambda1Bodies.lambda28Body);
    public static final ComposableLambda lambda29 = ComposableLambdaKt.composableLambdaInstance(580433121, false, Lambda3Bodies.lambda29Body);
    public static final ComposableLambda lambda30 = ComposableLambdaKt.composableLambdaInstance(-360487521, false, Lambda3Bodies.lambda30Body);
    public static final ComposableLambda lambda31 = ComposableLambdaKt.composableLambdaInstance(-1786027270, false, Lambda1Bodies.lambda31Body);
    public static final ComposableLambda lambda32 = ComposableLambdaKt.composableLambdaInstance(-109003943, false, Lambda1Bodies.lambda32Body);
    /**
     * lambda33 is the only field from lambda19 onward whose body is a singleton INSTANCE rather
     * than a field of a holder class.
     */
    public static final ComposableLambda lambda33 = ComposableLambdaKt.composableLambdaInstance(563145571, false, Lambda33Body.INSTANCE);
    public static final ComposableLambda lambda34 = ComposableLambdaKt.composableLambdaInstance(-377775071, false, Lambda3Bodies.lambda34Body);
    public static final ComposableLambda lambda35 = ComposableLambdaKt.composableLambdaInstance(-1803314820, false, Lambda1Bodies.lambda35Body);
    public static final ComposableLambda lambda36 = ComposableLambdaKt.composableLambdaInstance(-126291493, false, Lambda1Bodies.lambda36Body);
    public static final ComposableLambda lambda37 = ComposableLambdaKt.composableLambdaInstance(-1592981852, false, Lambda3Bodies.lambda37Body);
    public static final ComposableLambda lambda38 = ComposableLambdaKt.composableLambdaInstance(1761064802, false, Lambda3Bodies.lambda38Body);
    public static final ComposableLambda lambda39 = ComposableLambdaKt.composableLambdaInstance(335525053, false, Lambda1Bodies.lambda39Body);
    public static final ComposableLambda lambda40 = ComposableLambdaKt.composableLambdaInstance(2012548380, false, Lambda1Bodies.lambda40Body);
    public static final ComposableLambda lambda41 = ComposableLambdaKt.composableLambdaInstance(1404117034, false, Lambda3Bodies.lambda41Body);
    public static final ComposableLambda lambda42 = ComposableLambdaKt.composableLambdaInstance(-1820602370, false, Lambda1Bodies.lambda42Body);
    public static final ComposableLambda lambda43 = ComposableLambdaKt.composableLambdaInstance(-752010389, false, Lambda3Bodies.lambda43Body);
    public static final ComposableLambda lambda44 = ComposableLambdaKt.composableLambdaInstance(1743777252, false, Lambda3Bodies.lambda44Body);
    public static final ComposableLambda lambda45 = ComposableLambdaKt.composableLambdaInstance(318237503, false, Lambda1Bodies.lambda45Body);
    public static final ComposableLambda lambda46 = ComposableLambdaKt.composableLambdaInstance(1386829484, false, Lambda3Bodies.lambda46Body);
    public static final ComposableLambda lambda47 = ComposableLambdaKt.composableLambdaInstance(-2091800253, false, Lambda3Bodies.lambda47Body);
    public static final ComposableLambda lambda48 = ComposableLambdaKt.composableLambdaInstance(445908842, false, Lambda3Bodies.lambda48Body);
    public static final ComposableLambda lambda49 = ComposableLambdaKt.composableLambdaInstance(-1837889920, false, Lambda1Bodies.lambda49Body);
    public static final ComposableLambda lambda50 = ComposableLambdaKt.composableLambdaInstance(-1641248617, false, Lambda3Bodies.lambda50Body);
    public static final ComposableLambda lambda51 = ComposableLambdaKt.composableLambdaInstance(-1987076706, false, Lambda1Bodies.lambda51Body);
    public static final ComposableLambda lambda52 = ComposableLambdaKt.composableLambdaInstance(-1538961121, false, Lambda1Bodies.lambda52Body);
    public static final ComposableLambda lambda53 = ComposableLambdaKt.composableLambdaInstance(497591256, false, Lambda3Bodies.lambda53Body);
    public static final ComposableLambda lambda54 = ComposableLambdaKt.composableLambdaInstance(1393822426, false, Lambda3Bodies.lambda54Body);
    public static final ComposableLambda lambda55 = ComposableLambdaKt.composableLambdaInstance(151763167, false, Lambda1Bodies.lambda55Body);
    public static final ComposableLambda lambda56 = ComposableLambdaKt.composableLambdaInstance(599878752, false, Lambda1Bodies.lambda56Body);
    public static final ComposableLambda lambda57 = ComposableLambdaKt.composableLambdaInstance(-1658536167, false, Lambda3Bodies.lambda57Body);
    public static final ComposableLambda lambda58 = ComposableLambdaKt.composableLambdaInstance(-762304997, false, Lambda3Bodies.lambda58Body);
    public static final ComposableLambda lambda59 = ComposableLambdaKt.composableLambdaInstance(-2004364256, false, Lambda1Bodies.lambda59Body);
    public static final ComposableLambda lambda60 = ComposableLambdaKt.composableLambdaInstance(-1556248671, false, Lambda1Bodies.lambda60Body);
    public static final ComposableLambda lambda61 = ComposableLambdaKt.composableLambdaInstance(480303706, false, Lambda3Bodies.lambda61Body);
    public static final ComposableLambda lambda62 = ComposableLambdaKt.composableLambdaInstance(1376534876, false, Lambda3Bodies.lambda62Body);
    public static final ComposableLambda lambda63 = ComposableLambdaKt.composableLambdaInstance(134475617, false, Lambda1Bodies.lambda63Body);
    public static final ComposableLambda lambda64 = ComposableLambdaKt.composableLambdaInstance(582591202, false, Lambda8Bodies.lambda64Body);
    /**
     * From lambda65 to lambda84, the fields alternate in pairs between Lambda8Bodies and a second
     * holder. That second holder is Lambda3Bodies up to lambda70 and Lambda73Bodies from lambda73
     * on.
     */
    public static final ComposableLambda lambda65 = ComposableLambdaKt.composableLambdaInstance(-1675823717, false, Lambda3Bodies.lambda65Body);
    public static final ComposableLambda lambda66 = ComposableLambdaKt.composableLambdaInstance(-779592547, false, Lambda3Bodies.lambda66Body);
    public static final ComposableLambda lambda67 = ComposableLambdaKt.composableLambdaInstance(-2021651806, false, Lambda8Bodies.lambda67Body);
    public static final ComposableLambda lambda68 = ComposableLambdaKt.composableLambdaInstance(-1573536221, false, Lambda8Bodies.lambda68Body);
    public static final ComposableLambda lambda69 = ComposableLambdaKt.composableLambdaInstance(463016156, false, Lambda3Bodies.lambda69Body);
    public static final ComposableLambda lambda70 = ComposableLambdaKt.composableLambdaInstance(1359247326, false, Lambda3Bodies.lambda70Body);
    public static final ComposableLambda lambda71 = ComposableLambdaKt.composableLambdaInstance(117188067, false, Lambda8Bodies.lambda71Body);
    public static final ComposableLambda lambda72 = ComposableLambdaKt.composableLambdaInstance(565303652, false, Lambda8Bodies.lambda72Body);
    public static final ComposableLambda lambda73 = ComposableLambdaKt.composableLambdaInstance(-1693111267, false, Lambda73Bodies.lambda73Body);
    public static final ComposableLambda lambda74 = ComposableLambdaKt.composableLambdaInstance(-796880097, false, Lambda73Bodies.lambda74Body);
    public static final ComposableLambda lambda75 = ComposableLambdaKt.composableLambdaInstance(-2038939356, false, Lambda8Bodies.lambda75Body);
    public static final ComposableLambda lambda76 = ComposableLambdaKt.composableLambdaInstance(-1590823771, false, Lambda8Bodies.lambda76Body);
    public static final ComposableLambda lambda77 = ComposableLambdaKt.composableLambdaInstance(445728606, false, Lambda73Bodies.lambda77Body);
    public static final ComposableLambda lambda78 = ComposableLambdaKt.composableLambdaInstance(1341959776, false, Lambda73Bodies.lambda78Body);
    public static final ComposableLambda lambda79 = ComposableLambdaKt.composableLambdaInstance(99900517, false, Lambda8Bodies.lambda79Body);
    public static final ComposableLambda lambda80 = ComposableLambdaKt.composableLambdaInstance(548016102, false, Lambda8Bodies.lambda80Body);
    /**
     * Lambda73Bodies supplies every field from lambda73 to lambda85 that does not take its body
     * from Lambda8Bodies.
     */
    public static final ComposableLambda lambda81 = ComposableLambdaKt.composableLambdaInstance(-1710398817, false, Lambda73Bodies.lambda81Body);
    public static final ComposableLambda lambda82 = ComposableLambdaKt.composableLambdaInstance(-814167647, false, Lambda73Bodies.lambda82Body);
    public static final ComposableLambda lambda83 = ComposableLambdaKt.composableLambdaInstance(-2056226906, false, Lambda8Bodies.lambda83Body);
    public static final ComposableLambda lambda84 = ComposableLambdaKt.composableLambdaInstance(-1608111321, false, Lambda8Bodies.lambda84Body);
    /**
     * lambda85 is the last field and, like every other Lambda73Bodies field, has no getter, so
     * callers read it through the public field.
     */
    public static final ComposableLambda lambda85 = ComposableLambdaKt.composableLambdaInstance(-2032847245, false, Lambda73Bodies.lambda85Body);

    /**
     * Getters exist only for lambda1 and for each field from lambda19 onward whose body comes from
     * Lambda1Bodies or Lambda8Bodies. lambda2 to lambda18 and every field built on Lambda3Bodies,
     * Lambda73Bodies or a singleton body are reached only through their public fields.
     */
    public static ComposableLambda getLambda1() {
        return lambda1;
    }

    /**
     * Each getter returns the static final reference, so repeated calls yield the very object the
     * field holds and never build a new lambda.
     */
    public static ComposableLambda getLambda19() {
        return lambda19;
    }

    public static ComposableLambda getLambda20() {
        return lambda20;
    }

    public static ComposableLambda getLambda23() {
        return lambda23;
    }

    public static ComposableLambda getLambda24() {
        return lambda24;
    }

    public static ComposableLambda getLambda27() {
        return lambda27;
    }

    public static ComposableLambda getLambda28() {
        return lambda28;
    }

    public static ComposableLambda getLambda31() {
        return lambda31;
    }

    public static ComposableLambda getLambda32() {
        return lambda32;
    }

    public static ComposableLambda getLambda35() {
        return lambda35;
    }

    public static ComposableLambda getLambda36() {
        return lambda36;
    }

    public static ComposableLambda getLambda39() {
        return lambda39;
    }

    public static ComposableLambda getLambda40() {
        return lambda40;
    }

    public static ComposableLambda getLambda42() {
        return lambda42;
    }

    public static ComposableLambda getLambda45() {
        return lambda45;
    }

    public static ComposableLambda getLambda49() {
        return lambda49;
    }

    public static ComposableLambda getLambda51() {
        return lambda51;
    }

    public static ComposableLambda getLambda52() {
        return lambda52;
    }

    public static ComposableLambda getLambda55() {
        return lambda55;
    }

    public static ComposableLambda getLambda56() {
        return lambda56;
    }

    public static ComposableLambda getLambda59() {
        return lambda59;
    }

    public static ComposableLambda getLambda60() {
        return lambda60;
    }

    public static ComposableLambda getLambda63() {
        return lambda63;
    }

    /**
     * getLambda64 is the first getter for a Lambda8Bodies field; lambda8, the earlier field built
     * on that holder, has no getter.
     */
    public static ComposableLambda getLambda64() {
        return lambda64;
    }

    public static ComposableLambda getLambda67() {
        return lambda67;
    }

    public static ComposableLambda getLambda68() {
        return lambda68;
    }

    public static ComposableLambda getLambda71() {
        return lambda71;
    }

    public static ComposableLambda getLambda72() {
        return lambda72;
    }

    public static ComposableLambda getLambda75() {
        return lambda75;
    }

    public static ComposableLambda getLambda76() {
        return lambda76;
    }

    public static ComposableLambda getLambda79() {
        return lambda79;
    }

    public static ComposableLambda getLambda80() {
        return lambda80;
    }

    public static ComposableLambda getLambda83() {
        return lambda83;
    }

    public static ComposableLambda getLambda84() {
        return lambda84;
    }
}
