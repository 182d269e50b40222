package fractal;

import java.util.Iterator;
import java.util.Vector;

import jm.music.data.Note;
import jm.music.data.Part;
import jm.music.data.Phrase;
import jm.music.data.Score;
import jm.music.tools.Mod;

/**
 * Builds a Score whose single Part holds the construtor itself plus one copy of it scaled to each
 * note, nested to the given depth.
 */
public class ComposicaoFractal {
    private Score composicao;
    private Part parte;
    private Construtor construtor;
    private Vector listaDeNotas;
    private int iteracoes;
    private boolean comprimirIntervalos;

    public ComposicaoFractal( Construtor construtor, int iteracoes, boolean comprimirIntervalos ) {
        this.comprimirIntervalos = comprimirIntervalos;
        composicao = new Score();
        parte = new Part();
        parte.add( construtor );

        this.iteracoes = iteracoes;
        this.construtor = construtor;
        listaDeNotas = construtor.getNoteList();
        // Copies are added to parte here, after the original, and parte goes into the Score only
        // once it is complete.
        criarComposicao();
        composicao.add( parte );
    }

    private void criarComposicao() {
        // With zero iterations the Score holds only the original construtor.
        if ( iteracoes == 0 ) return;

        //As notas da listaDeNotas sera transladas
        Iterator iterador = listaDeNotas.iterator();        
        double duration = 0;

        while ( iterador.hasNext() ) {
            Note nota = ( Note ) iterador.next();
            transladar( nota, duration, iteracoes, listaDeNotas );
            // Start times add up rhythm values, so notes of 1.0 and 0.5 place copies at 0.0 and
            // 1.0.
            duration += nota.getRhythmValue();
        }
    }

    public Score getComposicao() {
        return composicao;
    }

    /**
     * Each call adds one phrase and recurses on its notes, so n notes and i iterations give n +
     * n^2 + ... + n^i copies. For example, 3 notes and 2 iterations give 12.
     */
    private void transladar( Note nota, double startTime, int iteracao, Vector listaDeNotas ) {
        if ( iteracao < 1 ) return;

        //Fazendo uma copia do Construtor
        Phrase copia = construtor.copy();

        //Mudando o startTime do construtor "copiado"
        copia.setStartTime( startTime );

        //Pegando a duracao da nota translada
        double duracaoNota  = nota.getDuration();

        //Trocando a escala de duracao das notas da copia para que
        //a mesma fique no mesmo tamanho da nota truncada
        Mod.changeLength( copia, duracaoNota );

        if ( isComprimir() ) {
            //Comprimindo os intervalos da copia na proporcao
            //entre a duracao da nota e a duracao do construtor
            double degree = duracaoNota / 
                ( construtor.getEndTime() - construtor.getStartTime() );
            // A 1.0 note under a construtor spanning 4.0 gives 0.25, so degree is 0.75 and the
            // intervals shrink.
            degree = 1.0d - degree;
            
            Mod.expandIntervals( copia, -degree );
        }

        //Transpondo a copia para que sua nota mais grave
        //fique na altura da nota translada
        int trans = nota.getPitch() - copia.getLowestPitch();
        Mod.transpose( copia, trans );
        
        //Adicionando o construtor na parte
        parte.add( copia );

        //As notas da listaDeNotas sera transladas
        Iterator iterador = copia.getNoteList().iterator();        
        double duration = startTime;

        while ( iterador.hasNext() ) {
            Note notaCopia = ( Note ) iterador.next();
            transladar( notaCopia, duration, iteracao-1, copia.getNoteList() );
            duration += notaCopia.getRhythmValue();
        }
    }
    
    /**
     * Read only while the constructor builds the Score; changing it later leaves that Score as it
     * is.
     */
    public boolean isComprimir() {
        return comprimirIntervalos;
    }
    
    public void setComprimir( boolean comprimir ) {
        this.comprimirIntervalos = comprimir;
    }
}
